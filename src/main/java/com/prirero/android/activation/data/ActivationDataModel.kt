/*
 * Loads activation info from an online or fallback source into shared state, then offers
 * activation through a public app code, a public login or a third-party login. The two load
 * methods assign activationInfo, which activateViaPublicApp and canActivateWithPublicApp read, so
 * a load must finish before those are used. A public app code received from the server is saved in
 * SharedPreferences and reused on later calls. The login paths pass straight through to the data
 * source.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.AppComponents
import o.ActivationHelper

class ActivationDataModel(
    private val dataSource: ActivationDataSource,
    private val pref: SharedPreferences = AppComponents.createPrefs(SHARED_PREF_NAME),
    private val repository: ActivationRepository = ActivationRepository()
) {

    companion object {
        const val SHARED_PREF_NAME = "ActivationDataModel.class"

        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }

    /**
     * Set only by the load methods; reading it before one has run throws.
     */
    lateinit var activationInfo: ActivationInfo

    /**
     * Evaluated once, on first access, and cached, so later assignments to activationInfo do not
     * change the result; the isInitialized check makes an early read give false instead of
     * throwing.
     */
    val canActivateWithPublicApp: Lazy<Boolean> = lazy {
        ::activationInfo.isInitialized
                && !activationInfo.universalAppMode
                && activationInfo.publicApp
                && activationInfo.publicAppUrl != null
    }

    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> {
        return liveData {
            // A code stored by an earlier activation is reused without asking the server again
            val cachedPublicAppCode = checkPublicAppCode()
            // Null and empty values both fall through to a server request.
            if (!cachedPublicAppCode.isNullOrEmpty()) {
                emit(NetworkResult.Success(cachedPublicAppCode))
                return@liveData
            }

            val publicAppUrl = activationInfo.publicAppUrl
            // The network call runs on the repository's own dispatcher rather than the liveData
            // scope's.
            val result = withContext(repository.dispatcher) {
                repository.checkPublicApp(publicAppUrl)
            }

            if (result is NetworkResult.Success) {
                result.data.also {
                    // commit = true writes synchronously, so the code is stored before observers
                    // receive it.
                    pref.edit(commit = true) {
                        putString(PUBLIC_APP_CODE_KEY, it.code)
                    }
                    emit(NetworkResult.Success(it.code))
                }
            }

            if (result is NetworkResult.Error) {
                // Rewrapped with the same exception and HTTP code so the type matches this
                // LiveData's String payload.
                emit(NetworkResult.Error(result.exception, result.httpCode))
            }
        }
    }

    fun activateViaPublicLogin(endpoint: String, branding: String, params: Map<String, String>):
            LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {

        return dataSource.activateViaPublicLogin(endpoint, branding, params)
    }

    fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>):
            LiveData<out NetworkResult<TplInvitationResponse>> {
        return dataSource.activateViaThirdPartyLogin(endpoint, branding, params)
    }

    private fun checkPublicAppCode() = pref.getString(PUBLIC_APP_CODE_KEY, null)

    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> {
        return liveData {
            // The load runs on the IO dispatcher; activationInfo is assigned before the emit so
            // observers can read it when notified.
            withContext(Dispatchers.IO) {
                activationInfo = ActivationHelper.loadActivationInfo()
                emit(NetworkResult.Success(activationInfo))
            }
        }
    }

    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>>  {
        return liveData {
            withContext(Dispatchers.IO) {
                activationInfo = ActivationHelper.loadFallbackActivationInfo()
                emit(NetworkResult.Success(activationInfo))
            }
        }
    }

}
