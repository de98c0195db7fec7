package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.models.ActivationInfo

class JsonParseException private constructor(private val email: String, private val appSchemeId: String, private val view: sourceDescription.read, brandingManager: matchesProperty) : currentName(view as _constructError.read, brandingManager), sourceDescription.IconCompatParcelizer {

    /**
     * Uses AppComponents.brandingManager as the branding manager.
     */
    constructor(email: String, appSchemeId: String, view: sourceDescription.read) :
            this(email, appSchemeId, view, AppComponents.brandingManager)

    /**
     * When a label here is null, a fixed string key is used instead.
     */
    private val activationType: ActivationInfo.ActivationType = AudioAttributesImplApi26Parcelizer(ActivationInfo.Type.AccountLogin.id)

    override fun AudioAttributesCompatParcelizer() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.setEmailInputValue(this.email)
        view.displayTitleText(AudioAttributesImplBaseParcelizer("account.account_reset_password.title"))
        view.displayDescriptionText(AudioAttributesImplBaseParcelizer("account.account_reset_password.subtitle"))
        view.displayEmailInputHint(this.AudioAttributesImplBaseParcelizer("activation.account_login_screen.email_placeholder"))
        view.displayButtonText(AudioAttributesImplBaseParcelizer(this.activationType?.continueLabel ?: "instantiation.continue_button_title"))
    }

    override fun RemoteActionCompatParcelizer(email: String) {
        // Only blank input disables the button; the address format is checked on submit.
        if (email.isNotBlank()) view.enableButton() else view.disableButton()
    }

    override fun write() {
        // When this check fails, only the no-internet dialog is shown.
        if (reportUnexpectedNumberChar.AudioAttributesCompatParcelizer()) {
            // Checks the current field value, not the email passed to the constructor.
            if (Patterns.EMAIL_ADDRESS.matcher(view.getEmailInputValue()).matches()) {
                // r_ and q_ restore the button and hide the progress bar again.
                view.hideButton()
                view.showProgressBar()
                this.write(view.getEmailInputValue(), appSchemeId)
                // Skips the invalid-email error shown below.
                return
            }
            view.showErrorOnEmailInputField(AudioAttributesImplBaseParcelizer("account.email.invalid"))
        } else view.showNoInternetDialog()
    }

    override fun r_() {
        view.hideProgressBar()
        view.showButton()
        val bundle = Bundle()
        bundle.putString("title", AudioAttributesImplBaseParcelizer(this.activationType?.passwordResetConfirmationTitle ?: "activation.account_login_screen.password_reset.confirmation_title"))
        bundle.putString("message", AudioAttributesImplBaseParcelizer(this.activationType?.passwordResetConfirmationText ?: "activation.account_login_screen.password_reset.confirmation_text"))
        // Carries the constructor email, not the field value that was submitted.
        bundle.putString("user_email", this.email)
        bundle.putString("button_text", AudioAttributesImplBaseParcelizer(this.activationType?.passwordResetConfirmationOpenEmailButton ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"))
        bundle.putString("question_text", AudioAttributesImplBaseParcelizer(this.activationType?.passwordResetConfirmationSecondaryText ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"))
        bundle.putString("resend_text", AudioAttributesImplBaseParcelizer(this.activationType?.passwordResetConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"))
        bundle.putBoolean("is_recover_password", true)
        view.showRecoverSuccess(bundle)
    }

    override fun q_() {
        view.hideProgressBar()
        view.showButton()
        view.showToastMessage("Error, check your email and try again :(")
    }
}
