/*
 * Presenter for a PIN-entry screen shown after an activation or recovery email is sent. start()
 * reads the flags, email, temporary token and form values from the bundle, so it must run before
 * any other method that touches the lateinit fields. loadData() copies the bundle's texts to the
 * view. Resend requests go down one of three paths, and each path restores the progress bar and
 * resend text. A completed PIN is validated together with temporaryToken and formValues, and
 * resultHandler turns the outcome into navigation or an error message.
 */
package o

import android.os.Bundle
import androidx.lifecycle.Observer
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import okhttp3.Response

class ActivationEmailPinPresenter private constructor(
    private val appSchemeId: String,
    private val bundle: Bundle?,
    private val view: PinContract.PinView,
    brandingManager: BrandingManager
) : ActivationPresenter(view, brandingManager), ActivationEmailContract.Presenter {

    /**
     * Set only in start(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activationType: ActivationInfo.ActivationType
    lateinit var userEmail: String
    private var isRecoverPassword = false
    private var isAccountActivation = false
    private var isPublicActivation = false
    /**
     * Starts from the bundle and is replaced by each standard resend, so the next PIN check always
     * sends the latest token.
     */
    var temporaryToken = ""
    /**
     * Extra values sent with the PIN; the map stays empty when the bundle has none.
     */
    private var formValues: HashMap<String, String> = HashMap()

    /**
     * Public entry point that supplies the shared branding manager from AppComponents.
     */
    constructor(appSchemeId: String, bundle: Bundle?, view: PinContract.PinView) :
        this(appSchemeId, bundle, view, AppComponents.brandingManager)

    override fun start() {
        // start() requires a non-null bundle; a null one throws NullPointerException here.
        bundle!!.let {
            isRecoverPassword = it.getBoolean("is_recover_password", false)
            isAccountActivation = it.getBoolean("is_account_activation")
            isPublicActivation = it.getBoolean("is_public_activation")
            // The branches are checked in order: if both isRecoverPassword and isPublicActivation
            // are true, AccountLogin is chosen, not PublicLogin.
            activationType = when {
                isAccountActivation || isRecoverPassword -> findActivationType(ActivationInfo.Type.AccountLogin.id)
                isPublicActivation -> findActivationType(ActivationInfo.Type.PublicLogin.id)
                else -> findActivationType(ActivationInfo.Type.Standard.id)
            }
            userEmail = it.getString("user_email", "")
            temporaryToken = bundle.getString("temporary_pin_token", "")
            // A token already in the bundle means a PIN was issued, so the PIN layout opens
            // straight away.
            if (temporaryToken.isNotEmpty())
                view.showPinLayout()
            val formValues = bundle.getSerializable("form_values_arg")
            if (formValues != null)
                this.formValues = formValues as HashMap<String, String>
        }
    }

    override fun loadData() {
        bundle?.run {
            view.displayTitleText(getString("title", ""))
            val message = (getString("message") ?: "").replace("{0}", "\n\n$userEmail")
            view.displayDescriptionText(message)
            // The question is shown only while no temporary token is held.
            if (temporaryToken.isBlank())
                view.displayQuestionText(getString("question_text", ""))
            view.hideProgressBar()
            view.displayOpenEmailText(getString("button_text", ""))
            view.displayResendText(getString("resend_text", ""))
        }
    }

    override fun onResendClicked() {
        // When offline, no request is made and only the dialog appears.
        if (ConnectivityChangedReceiver.isNetworkConnected()) {
            view.hideResendText()
            view.showProgressBar()
            // Password recovery wins over public activation; every other case, account activation
            // included, uses the standard resend.
            if (isRecoverPassword)
                requestPasswordRecovery(userEmail, appSchemeId, ::onRecoveryResent, ::onRecoveryResendFailed)
            else if (isPublicActivation)
                resendPublicLoginEmail()
            else
                resendStandardEmail()
        } else
            view.showNoInternetDialog()
    }

    override fun onOpenEmailClicked() {
        view.openEmailApp()
    }

    /**
     * Called after a successful recovery resend; it restores the controls and shows the resend
     * dialog.
     */
    private fun onRecoveryResent() {
        view.hideProgressBar()
        view.showResendText()
        showResendErrorDialog()
    }

    private fun onRecoveryResendFailed() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    override fun onDigitsComplete(digits: CharSequence) {
        val requestData = EmailPinRequestData(digits.toString(), temporaryToken, formValues)

        // pageIndex of the activation type is passed as the second argument. The LiveData is bound
        // to the view's lifecycle, so results arrive only while that owner is active.
        with(pageIndex(activationType.type)) {
            DataModels.accountDataModel().validateTokenInvitation(requestData, this).observe(view.getLifecycleOwner(), resultHandler)
        }

    }

    override fun onCountdownFinished() {
        // Brings back the resend text that the countdown had replaced.
        view.displayResendText(bundle?.getString("resend_text", ""))
    }

    /**
     * Lazy, so one Observer instance is shared by every validation request.
     */
    private val resultHandler by lazy {
        Observer<NetworkResult<DsInvitationTokenResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    val token = result.data.token
                    trackEvent(activationType.getType(), LoginProperty.State.Ok, null)
                    // The event list opens only through the callback given to launchAccountCreate.
                    AppComponents.eventSelector.launchAccountCreate(userEmail, token) {
                        view.showEventListFragment(userEmail)
                    }
                }
                is NetworkResult.Error -> {
                    Logger.report(result.exception)
                    val httpCode = result.httpCode
                    trackEvent(activationType.getType(), LoginProperty.State.Ko, httpCode)
                    view.showInvalidCodeLayout()
                    // The fields are cleared after 2000 ms, which leaves the invalid state visible
                    // first.
                    view.clearPinFields(2000L)
                    // With no code, the user sees only the invalid layout, with no text and no
                    // dialog.
                    if (httpCode != null) {
                        // Each of the four listed codes picks its own translated message; any
                        // other code opens the back-end error dialog.
                        when (httpCode) {
                            1159 -> view.displayInvalidCodeText(translate("activation.email_login_screen.expired_pin_code"))
                            1161 -> view.displayInvalidCodeText(translate("activation.email_login_screen.invalid_pin_code"))
                            1162 -> view.displayInvalidCodeText(translate("activation.email_login_screen.reached_limit_pin_code"))
                            1163 -> view.displayInvalidCodeText(translate("activation.email_login_screen.invalid_pin_code_limit"))
                            else -> view.showBackEndErrorDialog(httpCode, null)
                        }
                    }
                }
                is NetworkResult.Loading -> Logger.log("validating token...")
            }
        }
    }

    /**
     * Sends the standard email again for userEmail and the page index, then uses the response
     * token for later checks.
     */
    private fun resendStandardEmail() {
        object : EmailActivationTask() {
            override fun onSuccess(response: DsEmailActivationResponse) {
                response.token.also {
                    this@ActivationEmailPinPresenter.temporaryToken = it
                    view.hideProgressBar()
                    view.showResendText()
                    showResendErrorDialog()
                    // The countdown starts at 120 only when the response carried a non-empty
                    // token.
                    if (it.isNotEmpty()) {
                        view.startResendCountDown(bundle?.getString("resend_text", ""), 120)
                    }
                }
            }

            /**
             * Errors are only logged; the user gets no message apart from the restored resend
             * text.
             */
            override fun onError(t: Throwable) {
                val message = t.message
                view.hideProgressBar()
                view.showResendText()
                Logger.log(message ?: "")
            }
        }.execute(userEmail, pageIndex(activationType.type))
    }

    private fun resendPublicLoginEmail() {
        // With no endpoint, nothing is sent and only the controls are restored.
        if (activationType.endpoint != null) {
            object : BackEndPostTask(activationType.endpoint!!, bundle!!.getSerializable("public_login_params") as HashMap<String, String>) {
                override fun onSuccess(response: Response) {
                    view.hideProgressBar()
                    view.showResendText()
                    showResendErrorDialog()
                }

                override fun onError(throwable: Throwable) {
                    view.hideProgressBar()
                    view.showResendText()
                    // A toast appears only when the throwable has a message.
                    throwable.message?.also {
                        view.showToastMessage(it)
                    }
                }
            }.execute()
        } else {
            view.hideProgressBar()
            view.showResendText()
        }
    }

    /**
     * The activation type's own title and message keys are used when present; otherwise the
     * default keys apply. Every key goes through translate, and an empty string and null fill the
     * last two arguments.
     */
    fun showResendErrorDialog() {
        view.showDialog(
            translate(
                activationType.emailResendDialogTitle
                    ?: "activation.email_login_screen.dialog_title"
            ),
            translate(
                activationType.emailResendDialogMessage
                    ?: "activation.email_login_screen.dialog_message"
            ),
            translate("general.ok"),
            "",
            null
        )
    }

    /**
     * The key is translated on each read() call, not once at construction.
     */
    class TranslatedText(private val key: String) : ValueSupplier {
        override fun read() = AppComponents.translator.translate(key)
    }
}
