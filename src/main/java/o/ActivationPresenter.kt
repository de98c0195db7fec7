package o

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter of an activation page, and base of the pages' own presenters: it loads the activation
 * config once for all pages, finds a page's activation type, translates its keys, opens the page of
 * an activation type, holds the app's legal requirements, tracks login results and answers the
 * event policy dialog.
 */
open class ActivationPresenter(
    private val view: ActivationContract.View,
    protected val brandingManager: BrandingManager,
) : ActivationContract.Presenter {

    constructor(view: ActivationContract.View) : this(view, AppComponents.brandingManager)

    private val scope = MainScope()

    /** The legal requirements of this page, shown as checkboxes; loadLegalRequirements fills it. */
    private val pageLegalRequirements = ArrayList<LegalRequirement>()

    /** Starts loading the activation config and the app's legal requirements, unless a page already did. */
    override fun start() {
        if (loadedInfo.value != null) return
        scope.launch {
            // The fetch falls back to the bundled config by itself when the server can't be had.
            loadedInfo.value = withContext(Dispatchers.IO) { ActivationHelper.loadActivationInfo() }
        }
        AppComponents.legalRequirementsManager.getLegalRequirementsForBrand(
            brandId(),
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    appLegalRequirements = legalRequirements
                }

                override fun onDownloadMissing() {
                    appLegalRequirements = ArrayList()
                }

                // Without them the pages show no policies; the event's own are still asked at sync.
                override fun onDownloadFailed(e: Throwable) {
                    Logger.report(e)
                }
            },
            javaClass.name,
        )
    }

    /** Loads the activation config again, as for a new branding; onLoaded gets it once it is in. */
    fun reloadActivationInfo(onLoaded: (ActivationInfo) -> Unit) {
        scope.launch {
            val info = withContext(Dispatchers.IO) { ActivationHelper.loadActivationInfo() }
            loadedInfo.value = info
            onLoaded(info)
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
    fun translate(key: String): String = ActivationHelper.translate(key)

    /**
     * The page of this activation type in the config: the one last opened when it has this type, else the
     * first of the type; an empty one (every text its default) when the config has none.
     */
    fun findActivationType(typeId: String): ActivationInfo.ActivationType =
        loadedInfo.value?.pages?.getOrNull(pageIndex(typeId))?.takeIf { it.type == typeId } ?: ActivationInfo.ActivationType().apply { type = typeId }

    /** Where the page of this activation type stands among the config's pages; the requests send it as "page". */
    fun pageIndex(typeId: String): Int = openedPage.takeIf { loadedInfo.value?.pages?.getOrNull(it)?.type == typeId }
        ?: loadedInfo.value?.pages?.indexOfFirst { it.type == typeId }?.coerceAtLeast(0) ?: 0

    /** The branding the activation requests are made for. */
    fun brandId(): String = brandingManager.branding()

    /** The language tag of the device's locale, as the activation requests send it. */
    fun currentLocale(): String = Locale.getDefault().toLanguageTag()

    /** Takes a fresh copy of the app's legal requirements for this page, none accepted yet. */
    fun loadLegalRequirements() {
        pageLegalRequirements.clear()
        appLegalRequirements.forEach {
            it.isAccepted = false
            pageLegalRequirements.add(it)
        }
    }

    fun legalRequirements(): ArrayList<LegalRequirement> = pageLegalRequirements

    /** Whether the user ticked every legal requirement of this page. */
    fun hasAcceptedPolicies(): Boolean = pageLegalRequirements.all { it.isAccepted }

    /** Reports a login attempt of this activation type, with the server's error code when it failed. */
    fun trackEvent(type: ActivationInfo.Type?, state: LoginProperty.State, errorCode: Int?) {
        AnalyticsDispatcher.getInstance().dispatch(LoginEvent(type, brandId(), state, errorCode))
    }

    /** Asks for the password-recovery mail; onSent runs once it went out, onFailed on any failure. */
    fun requestPasswordRecovery(email: String, appSchemeId: String, onSent: () -> Unit, onFailed: () -> Unit) {
        DataModels.passwordDataModel()
            .resetPassword(email, appSchemeId, brandId())
            .observe(view.getLifecycleOwner(), Observer<NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
                when (it) {
                    is NetworkResult.Success -> if (it.data.ok) onSent() else onFailed()
                    is NetworkResult.Error -> {
                        Logger.report(it.exception)
                        onFailed()
                    }
                    is NetworkResult.Loading -> Logger.log("requesting password recovery...")
                }
            })
    }

    /**
     * Follows a login's redirect, given by its query: an invitation token for an email signs that
     * account in, and its events are listed.
     */
    fun openRedirect(query: String) {
        val uri = Uri.parse("?$query")
        val token = uri.getQueryParameter("invitationToken") ?: return
        val email = uri.getQueryParameter("email") ?: return
        AppComponents.eventSelector.launchAccountCreate(email, token) {
            view.showEventListFragment(email)
        }
    }

    /** Opens the config's page at index, of the activation type with this id; an id no page has opens nothing. */
    fun showActivationPage(typeId: String, index: Int = 0) {
        openedPage = index
        when (ActivationInfo.Type.fromId(typeId)) {
            ActivationInfo.Type.Standard -> view.showActivationEmailLoginFragment()
            ActivationInfo.Type.StandardPlus -> view.showActivationEventLoginFragment()
            ActivationInfo.Type.PublicLogin -> view.showActivationPublicLoginFragment()
            ActivationInfo.Type.AccountLogin -> view.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.ThirdPartyLogin -> view.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso -> view.showActivationSsoFragment()
            null -> Logger.log("Unknown activation type $typeId")
        }
    }

    companion object {
        private val loadedInfo = MutableLiveData<ActivationInfo>()

        private var appLegalRequirements = ArrayList<LegalRequirement>()

        /** The index of the page last opened; the pages' presenters read their texts and send "page" from it. */
        private var openedPage = 0

        /** The activation config, once a page has loaded it. */
        @JvmStatic
        val activationInfo: LiveData<ActivationInfo> get() = loadedInfo
    }
}
