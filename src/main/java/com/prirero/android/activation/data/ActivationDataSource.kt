package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult

/** The activation requests that a page's own endpoint answers: public login and third-party login. */
interface ActivationDataSource {

    fun activateViaPublicLogin(endpoint: String, branding: String, params: Map<String, String>):
            LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>):
            LiveData<out NetworkResult<TplInvitationResponse>>
}
