/*
 * Drives a password-recovery screen. It fills the view with translated texts, enables the button
 * only for non-blank input, and on click checks connectivity and email format before it requests
 * recovery. The success and failure callbacks both hide the progress bar and show the button
 * again. On success the view gets a Bundle of confirmation texts plus the submitted email. Each
 * label uses the account-login activation type's key when that key is non-null, and a fixed
 * fallback key otherwise.
 */
package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.models.ActivationInfo

class RecoverPasswordPresenterImpl private constructor(private val email: String, private val appSchemeId: String, private val view: RecoverPasswordView, brandingManager: BrandingManager) : ActivationPresenter(view, brandingManager), RecoverPasswordPresenter {

    /**
     * Uses AppComponents.brandingManager as the branding manager.
     */
    constructor(email: String, appSchemeId: String, view: RecoverPasswordView) :
            this(email, appSchemeId, view, AppComponents.brandingManager)

    private val activationType: ActivationInfo.ActivationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    /**
     * Starts as the constructor email and is replaced by the field value on each valid submission,
     * so onRecoverySent reports the address that was actually sent.
     */
    private var submittedEmail: String = email

    override fun onViewCreated() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.setEmailInputValue(this.email)
        view.displayTitleText(translate("account.account_reset_password.title"))
        view.displayDescriptionText(translate("account.account_reset_password.subtitle"))
        view.displayEmailInputHint(translate("activation.account_login_screen.email_placeholder"))
        view.displayButtonText(translate(this.activationType?.continueLabel ?: "instantiation.continue_button_title"))
    }

    override fun onEmailChanged(email: String) {
        // Blank means empty or whitespace only; the email format is checked later, on click.
        if (email.isNotBlank()) view.enableButton() else view.disableButton()
    }

    override fun onButtonClicked() {
        // When offline, a click only shows the no-internet dialog.
        if (ConnectivityChangedReceiver.isNetworkConnected()) {
            // A request is sent only when the whole input matches the platform email pattern;
            // otherwise the field error below is shown.
            if (Patterns.EMAIL_ADDRESS.matcher(view.getEmailInputValue()).matches()) {
                // onRecoverySent and onRecoveryFailed restore the button and hide the progress bar again.
                view.hideButton()
                view.showProgressBar()
                submittedEmail = view.getEmailInputValue()
                requestPasswordRecovery(submittedEmail, appSchemeId, ::onRecoverySent, ::onRecoveryFailed)
                // Returning here keeps the invalid-email error from being shown after a request
                // has started.
                return
            }
            view.showErrorOnEmailInputField(translate("account.email.invalid"))
        } else view.showNoInternetDialog()
    }

    private fun onRecoverySent() {
        view.hideProgressBar()
        view.showButton()
        val bundle = Bundle()
        bundle.putString("title", translate(this.activationType?.passwordResetConfirmationTitle ?: "activation.account_login_screen.password_reset.confirmation_title"))
        bundle.putString("message", translate(this.activationType?.passwordResetConfirmationText ?: "activation.account_login_screen.password_reset.confirmation_text"))
        // Carries the field value that was submitted.
        bundle.putString("user_email", submittedEmail)
        bundle.putString("button_text", translate(this.activationType?.passwordResetConfirmationOpenEmailButton ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"))
        bundle.putString("question_text", translate(this.activationType?.passwordResetConfirmationSecondaryText ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"))
        bundle.putString("resend_text", translate(this.activationType?.passwordResetConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"))
        // Marks the bundle as coming from password recovery.
        bundle.putBoolean("is_recover_password", true)
        view.showRecoverSuccess(bundle)
    }

    private fun onRecoveryFailed() {
        view.hideProgressBar()
        view.showButton()
        // The message is a fixed string that is not translated.
        view.showToastMessage("Error, check your email and try again :(")
    }
}
