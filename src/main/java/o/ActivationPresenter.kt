package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter of an activation page, and base of the pages' own presenters: it loads the activation
 * config once for all pages, opens the page of an activation type, and answers the event policy
 * dialog.
 */
open class ActivationPresenter(
    private val view: ActivationContract.View,
    protected val brandingManager: BrandingManager,
) : ActivationContract.Presenter {

    constructor(view: ActivationContract.View) : this(view, BrandingManager.get())

    private val scope = MainScope()

    /** Starts loading the activation config, unless a page already loaded it. */
    override fun start() {
        if (loadedInfo.value != null) return
        scope.launch {
            // The fetch falls back to the bundled config by itself when the server can't be had.
            loadedInfo.value = withContext(Dispatchers.IO) { _decodeBase64.RemoteActionCompatParcelizer() }
        }
    }

    override fun destroy() {
        scope.cancel()
    }

    /** The event's policies were accepted: the event is synced with the code they were shown for. */
    override fun onEventPolicyAccepted(activationCode: String) {
        val params = SyncParams.openedFromEventList(false).isAnInvitation(false)
        val directions = SyncFragment.syncFragmentDirections(activationCode, params, null)
        view.showFragment(directions.actionId, directions.arguments, true, false)
    }

    /** Refusing the policies leaves the user on the page, able to try again. */
    override fun onLegalPolicyRefused() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    /** Translates a key of the activation config. */
    protected fun translate(key: String): String = _decodeBase64.write(key)

    /** Opens the page of the activation type with this id; an id no page has opens nothing. */
    protected fun showActivationPage(typeId: String) {
        when (ActivationInfo.Type.fromId(typeId)) {
            ActivationInfo.Type.Standard -> view.showActivationEmailLoginFragment()
            ActivationInfo.Type.StandardPlus -> view.showActivationEventLoginFragment()
            ActivationInfo.Type.PublicLogin -> view.showActivationPublicLoginFragment()
            ActivationInfo.Type.AccountLogin -> view.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.ThirdPartyLogin -> view.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso -> view.showActivationSsoFragment()
            null -> Logger.logInfo("Unknown activation type $typeId")
        }
    }

    companion object {
        private val loadedInfo = MutableLiveData<ActivationInfo>()

        /** The activation config, once a page has loaded it. */
        @JvmStatic
        val activationInfo: LiveData<ActivationInfo> get() = loadedInfo
    }
}
