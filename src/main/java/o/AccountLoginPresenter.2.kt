package o

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountLoginPresenter private constructor(
    private val appSchemeId: String,
    private val email: String,
    val view: getByteOffset.RemoteActionCompatParcelizer,
    brandingManager: matchesProperty
) : currentName((view as _constructError.read), brandingManager), getByteOffset.read {

    constructor(appSchemeId: String, email: String, view: getByteOffset.RemoteActionCompatParcelizer) :
            this(appSchemeId, email, view, AppComponents.brandingManager)

    private val accountLoginType: ActivationInfo.ActivationType =
        AudioAttributesImplApi26Parcelizer(ActivationInfo.Type.AccountLogin.id)

    private val signInObserver by lazy {
        Observer<NetworkResult<DsInvitationTokenResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A Success can still carry a server error message; only a null or empty error
                    // counts as a completed sign-in.
                    val errorMessage = result.data.error
                    if (errorMessage.isNullOrEmpty()) {
                        val token = result.data.token
                        (this as _constructError.IconCompatParcelizer)
                            .AudioAttributesCompatParcelizer(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

                        // Failures of the invitation exchange are only logged
                        val handler = CoroutineExceptionHandler { coroutineContext: CoroutineContext, throwable: Throwable ->
                            Logger.report(throwable)
                        }

                        // Runs on the view's lifecycle scope, so the invitation exchange is
                        // cancelled once that lifecycle ends.
                        view.lifecycleOwner.lifecycleScope.launch(handler) {
                            val invitationSource = AppComponents.repository
                            @Suppress("UNCHECKED_CAST")
                            val invitationResult = withContext(
                                invitationSource.write,
                                `instance$29`(null, token, invitationSource)
                                        as suspend CoroutineScope.() -> NetworkResult<InvitationResponse>
                            )
                            // Only a successful exchange leads anywhere; Error and Loading results
                            // of the exchange are ignored here.
                            when (invitationResult) {
                                is NetworkResult.Success -> {
                                    val response = invitationResult.data
                                    AppComponents.eventSelector
                                        .IconCompatParcelizer(response.account, token) {
                                            // The event list opens only from inside this callback,
                                            // after the account and token have been passed along.
                                            view.showEventListFragment(response.account)
                                        }
                                }
                            }
                        }
                    } else {
                        // A non-empty error message is handled like a network error: login is
                        // reported as failed and the form is restored.
                        IconCompatParcelizer()
                    }
                }
                is NetworkResult.Error -> {
                    Logger.report(result.exception)
                    IconCompatParcelizer()
                }
                is NetworkResult.Loading -> Logger.log("account sing in...")
            }
        }
    }

    /**
     * The button starts disabled and is enabled by read() once a non-blank password is entered.
     */
    override fun AudioAttributesCompatParcelizer() {
        view.disableButton()
        view.hideProgressBar()
        // Each label falls back to a translation key when the activation type gives no custom
        // text.
        view.displayPasswordInputHint(AudioAttributesImplBaseParcelizer(accountLoginType.passwordPlaceholder
                ?: "activation.account_login_screen.password_placeholder"))
        view.displayButtonText(AudioAttributesImplBaseParcelizer(accountLoginType.loginButtonTitle
                ?: "activation.account_login_screen.login_button_title"))
        view.displayForgotPasswordText(AudioAttributesImplBaseParcelizer(accountLoginType.forgottenPasswordLabel
                ?: "activation.account_login_screen.forgotten_password_label"))
    }

    override fun RemoteActionCompatParcelizer() {
        view.showRecoverPasswordFragment(email)
    }

    override fun write() {
        // Without connectivity no request is made and the form stays as it is.
        if (reportUnexpectedNumberChar.AudioAttributesCompatParcelizer()) {
            // Hides the button and the forgot-password link while the request is pending, so it is
            // not submitted again.
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()

            // Observing with the view's lifecycle owner stops result delivery once that owner is
            // destroyed.
            standardAsciiEscapesForJSON.read()
                .signIn(email, view.passwordInputValue, MediaMetadataCompat(), appSchemeId)
                .observe(view.lifecycleOwner, signInObserver)
        } else
            view.showNoInternetDialog()
    }

    /**
     * Reverses the UI changes made in write() and shows the wrong-password message on the input
     * field.
     */
    fun IconCompatParcelizer() {
        (this as _constructError.IconCompatParcelizer)
            .AudioAttributesCompatParcelizer(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
        view.showErrorOnPasswordInputField(AudioAttributesImplBaseParcelizer(accountLoginType.accountLoginWrongPassword
                ?: "activation.account_login_screen.wrong_password"))
    }

    override fun read() {
        // A password of only whitespace keeps the button disabled.
        if (view.passwordInputValue.isNotBlank()) {
            view.enableButton()
        } else
            view.disableButton()
    }
}
