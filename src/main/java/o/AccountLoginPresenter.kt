/*
 * Drives the two steps of an email-based account login. The email step checks whether an account
 * exists for the entered address and sends the view to the existing-account or new-account flow.
 * The nested Password step signs the user in and exchanges the returned token for an invitation.
 * Both presenters read labels and flags from the AccountLogin activation type, make every visible
 * change through their view interface, and observe LiveData results on the view's lifecycle owner.
 * Each request hides the button behind a progress bar until an observer or a failure handler
 * restores it.
 */
package o

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.InvitationResponse
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for screen asking for user's email.
 *
 * The email is needed to check if an account already exist
 * for this user. Depending on the result, the view is told to
 * show either the existing account or the new account flow.
 */
class AccountLoginPresenter private constructor(
    private val appSchemeId: String,
    private val view: AccountLoginContract.View,
    brandingManager: BrandingManager
) : ActivationPresenter(
    view,
    brandingManager
), AccountLoginContract.Presenter {

    /**
     * Looked up once at construction. Its requireLegalConsent flag and placeholder key drive both
     * the initial screen setup and the button rule.
     */
    private val activationType = findActivationType(
        ActivationInfo.Type.AccountLogin.id)

    /**
     * Create with the default instance of the [BrandingManager]
     */
    constructor(
        appSchemeId: String,
        view: AccountLoginContract.View
    ) : this(appSchemeId, view, AppComponents.brandingManager)

    override fun onViewCreated() {
        // Policies are loaded before they are read, so legalRequirements() is only queried after
        // loadLegalRequirements(). An empty list adds nothing to the view.
        if (activationType.requireLegalConsent) {
            loadLegalRequirements()
            if (legalRequirements().isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements())
            }
        }
        with(view) {
            hideProgressBar()
            showButton()
            // The button starts disabled because the email field starts empty; updateButtonState()
            // enables it later.
            disableButton()
            // A placeholder key configured on the activation type wins; otherwise the screen's
            // default key is translated.
            displayEmailInputHint(
                translate(
                    activationType.emailPlaceholder
                        ?: "activation.account_login_screen.email_placeholder"
                )
            )
            displayButtonText(translate("general.continue"))
        }
    }

    override fun onEmailChanged() {
        // Both input callbacks apply the same rule. The current value is re-read from the view
        // rather than taken from the callback argument.
        updateButtonState()
    }

    override fun onEmailTextChanged(emailInputValue: String) {
        updateButtonState()
    }

    override fun onContinueClicked() {
        val input = view.getEmailInputValue()
        // Checks run in order: connectivity first, then email format. An offline user therefore
        // sees the dialog even for a malformed address, and the request is sent only when both
        // checks pass.
        when {
            !ConnectivityChangedReceiver.isNetworkConnected() -> {
                view.showNoInternetDialog()
            }
            // The input must match Android's EMAIL_ADDRESS pattern. For example, input with
            // nothing after the @ shows the translated invalid-email error, and no request is
            // made.
            !Patterns.EMAIL_ADDRESS.matcher(input).matches() -> {
                view.showErrorOnEmailInputField(translate("account.email.invalid"))
            }
            else -> {
                // hide the button, show a progress bar
                view.hideButton()
                // The button stays hidden until existsCallback or onRequestFailed() shows it
                // again.
                view.showProgressBar()

                // check if an account already exist for this
                // user's email address.
                val result = DataModels
                    .accountDataModel()
                    .checkExists(
                        email = input,
                        appSchemeId = appSchemeId,
                        appBranding = brandId()
                    )
                // pair each result with the email it was requested for
                val request = MediatorLiveData<Pair<String, NetworkResult<*>>>()
                // Pairing each emission with the captured input is how existsCallback learns which
                // address was checked.
                request.addSource(result) { request.value = Pair(input, it) }
                // Observation is bound to the view's lifecycle owner, so callbacks stop once that
                // owner is destroyed.
                request.observe(view.getLifecycleOwner(), existsCallback)
            }
        }
    }

    /**
     * Undoes the hideButton() and showProgressBar() calls made in onContinueClicked(), without
     * showing any message.
     */
    override fun onRequestFailed() {
        view.hideProgressBar()
        view.showButton()
    }

    /**
     * Created lazily on first access. It is one instance, reused by each request observed from
     * onContinueClicked().
     */
    private val existsCallback by lazy {
        Observer<Pair<String, NetworkResult<*>>> { pair ->
            val (email, result) = pair
            when (result) {
                is NetworkResult.Success -> {
                    // A Success is expected to carry an account-exists response; any other data
                    // type makes this cast throw ClassCastException.
                    val response = result.data as DsPrireRoAccountExistsResponse
                    with(view) {
                        hideProgressBar()
                        showButton()

                        // The paired email is passed on, so the next screen receives exactly the
                        // address that was checked.
                        if (response.exists) {
                            showExistingAccount(email)
                        } else {
                            showNewAccount(email)
                        }
                    }
                }
                is NetworkResult.Error -> {
                    // An error restores the button but shows the user no message.
                    Logger.report(result.exception)
                    with(view) {
                        hideProgressBar()
                        showButton()
                    }
                }
                is NetworkResult.Loading -> {
                    // Loading leaves the progress bar from onContinueClicked() in place.
                    Logger.log("checking account exists...")
                    // nothing to do here
                }
            }
        }
    }

    /**
     * Enables the button only for a non-blank email and, when consent is required, accepted
     * policies. For example, with consent required, input "a" and unaccepted policies, the button
     * stays disabled. Email format is checked on continue, not here.
     */
    private fun updateButtonState() {
        val emailInputValue = view.getEmailInputValue()
        if (emailInputValue.isBlank()) {
            view.disableButton()
        } else {
            // for policies, we must also have accepted them
            val enableButton = if (activationType.requireLegalConsent) {
                hasAcceptedPolicies()
            } else true
            if (enableButton) {
                view.enableButton()
            } else {
                view.disableButton()
            }
        }
    }

    /**
     * The password step for an existing account: sign-in, then the account's invitation.
     */
    class Password private constructor(
        private val appSchemeId: String,
        private val email: String,
        private val view: PasswordView,
        brandingManager: BrandingManager
    ) : ActivationPresenter(view, brandingManager), PasswordPresenter {

        /**
         * Secondary constructor that supplies the app-wide BrandingManager.
         */
        constructor(appSchemeId: String, email: String, view: PasswordView) :
                this(appSchemeId, email, view, AppComponents.brandingManager)

        private val accountLoginType: ActivationInfo.ActivationType =
            findActivationType(ActivationInfo.Type.AccountLogin.id)

        /**
         * A Success whose error is non-empty is handled like a failed sign-in. Only a null or
         * empty error moves on to the invitation exchange.
         */
        private val signInObserver by lazy {
            Observer<NetworkResult<DsInvitationTokenResponse>> { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        val errorMessage = result.data.error
                        if (errorMessage.isNullOrEmpty()) {
                            val token = result.data.token
                            // The Ok event is tracked before the invitation exchange, so it is
                            // recorded even if that exchange later fails.
                            trackEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

                            // Failures of the invitation exchange are only logged
                            val handler = CoroutineExceptionHandler { coroutineContext: CoroutineContext, throwable: Throwable ->
                                Logger.report(throwable)
                            }

                            // The coroutine runs in the view's lifecycle scope and is cancelled
                            // with that lifecycle. The repository call runs on Dispatchers.IO, and
                            // its result is handled back on the scope's own dispatcher.
                            view.getLifecycleOwner().lifecycleScope.launch(handler) {
                                val invitationSource = AppComponents.repository
                                @Suppress("UNCHECKED_CAST")
                                val invitationResult = withContext(Dispatchers.IO) {
                                    // The repository result is cast unchecked to the invitation
                                    // result type, which is why the warning is suppressed.
                                    invitationSource.sendInvitation(token)
                                } as NetworkResult<InvitationResponse>
                                // Only a successful exchange leads anywhere; an Error result restores
                                // the form and Loading is ignored here.
                                when (invitationResult) {
                                    is NetworkResult.Success -> {
                                        val response = invitationResult.data
                                        // The sign-in token is passed along with the account, and
                                        // the event list is shown from the completion lambda.
                                        AppComponents.eventSelector
                                            .launchAccountCreate(response.account, token) {
                                                view.showEventListFragment(response.account)
                                            }
                                    }
                                    is NetworkResult.Error -> {
                                        Logger.report(invitationResult.exception)
                                        view.hideProgressBar()
                                        view.showButton()
                                        // Unlike onSignInFailed(), this path shows no
                                        // wrong-password error and tracks no Ko event.
                                        view.showForgotPasswordText()
                                    }
                                    else -> {}
                                }
                            }
                        } else {
                            onSignInFailed()
                        }
                    }
                    is NetworkResult.Error -> {
                        Logger.report(result.exception)
                        onSignInFailed()
                    }
                    is NetworkResult.Loading -> Logger.log("account sing in...")
                }
            }
        }

        /**
         * The button starts disabled and is enabled by onTextChanged() once a non-blank password is entered.
         */
        override fun onViewCreated() {
            view.disableButton()
            view.hideProgressBar()
            // Each label falls back to a fixed translation key when the activation type provides
            // none.
            view.displayPasswordInputHint(translate(accountLoginType.passwordPlaceholder
                    ?: "activation.account_login_screen.password_placeholder"))
            view.displayButtonText(translate(accountLoginType.loginButtonTitle
                    ?: "activation.account_login_screen.login_button_title"))
            view.displayForgotPasswordText(translate(accountLoginType.forgottenPasswordLabel
                    ?: "activation.account_login_screen.forgotten_password_label"))
        }

        override fun onForgotPasswordClicked() {
            // The email from the previous step is forwarded so that recovery starts with it.
            view.showRecoverPasswordFragment(email)
        }

        /**
         * When offline, nothing is hidden and only the dialog appears. When online, the button and
         * forgot-password text stay hidden until the invitation Error branch or onSignInFailed()
         * restores them.
         */
        override fun onButtonClicked() {
            if (ConnectivityChangedReceiver.isNetworkConnected()) {
                view.hideButton()
                view.hideForgotPasswordText()
                view.showProgressBar()

                // Each click observes a fresh LiveData, and all of them share the single lazy
                // signInObserver.
                DataModels.accountDataModel()
                    .signIn(email, view.getPasswordInputValue(), brandId(), appSchemeId)
                    .observe(view.getLifecycleOwner(), signInObserver)
            } else
                view.showNoInternetDialog()
        }

        /**
         * Reverses the UI changes made in onButtonClicked() and shows the wrong-password message on the input
         * field.
         */
        fun onSignInFailed() {
            // Reached both from Error results and from Success results that carry an error
            // message, so Ko is tracked for both.
            trackEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
            view.hideProgressBar()
            view.showButton()
            view.showForgotPasswordText()
            view.showErrorOnPasswordInputField(translate(accountLoginType.accountLoginWrongPassword
                    ?: "activation.account_login_screen.wrong_password"))
        }

        override fun onTextChanged() {
            // Only blankness is checked, so any non-blank password enables the button.
            if (view.getPasswordInputValue().isNotBlank()) {
                view.enableButton()
            } else
                view.disableButton()
        }
    }
}
