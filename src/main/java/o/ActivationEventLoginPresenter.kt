/*
 * Drives an event login activation screen. On creation it shows any legal policies and fills the
 * title, description, hints and button text from the StandardPlus activation type, or from default
 * translation keys. The button starts disabled, and every input or checkbox event re-checks it. A
 * login click first checks connectivity. A coroutine then either offers to reopen an event that
 * already holds that code or activates with the email.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.ActivationInfo
import java.util.Locale
import kotlinx.coroutines.launch

class ActivationEventLoginPresenter private constructor(val view: ActivationContract.ActivationScreen,
                                      brandingManager: BrandingManager) :
        ActivationPresenter(view, brandingManager),
        ActivationEventLoginContract.Presenter {

    constructor(parcelizer: ActivationContract.ActivationScreen) : this(
        parcelizer,
        AppComponents.brandingManager)

    /**
     * Resolved once when the presenter is built. Each of its nullable texts, when set, replaces
     * the matching default translation key below.
     */
    val activationType = findActivationType(ActivationInfo.Type.StandardPlus.id)

    override fun onViewCreated() {
        loadLegalRequirements()

        // Policies are added only when there are any.
        if (legalRequirements().isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements())
        }

        view.displayTitleText(translate(activationType.title ?: "activation.event_login_screen.title"))
        view.displayDescriptionText(translate(activationType.text ?: "activation.event_login_screen.text"))
        view.displayEmailInputHint(translate(activationType.emailPlaceholder ?: "activation.event_login_screen.email_placeholder"))
        view.displayPasswordInputHint(translate(activationType.passwordPlaceholder
            ?: "activation.event_login_screen.password_placeholder"))
        view.displayButtonText(translate(activationType.loginButtonTitle ?: "activation.event_login_screen.login_button_title"))
        view.hideProgressBar()

        // The button stays disabled until updateButtonState finds both fields filled and the
        // policies accepted.
        view.disableButton()
    }

    override fun onEmailChanged(emailInputValue: String) {
        updateButtonState()
    }

    //
    // View Events
    //

    override fun onPasswordChanged(passwordInputValue: String) {
        updateButtonState()
    }

    override fun onPolicyCheckBoxToggled() {
        updateButtonState()
    }

    override fun onLoginClicked() {
        if (!ConnectivityChangedReceiver.isNetworkConnected()) {
            view.showNoInternetDialog()
            view.hideProgressBar()
            // When offline, the screen goes back to its idle state so the login can be tried
            // again, and no coroutine is started.
            view.showButton()
            return
        }

        view.hideButton()
        view.showProgressBar()

        AppComponents.legalRequirementsManager.clearEventLegalRequirementsAcceptedIds()

        // The password is read before launch, while the email is read later inside the coroutine.
        val password = view.getPasswordInputValue()
        AppComponents.scope.launch {
            // Locale.ENGLISH keeps upper-casing independent of the device locale, so "event1"
            // always becomes "EVENT1", even under a Turkish locale.
            val upperCasePassword = password.uppercase(Locale.ENGLISH)

            // When an installed event has this code, a reopen dialog is offered instead of activating again.
            if (AppComponents.repository.hasActCode(upperCasePassword)) {
                val title = translate("instantiation.already_activated")
                val message = translate("instantiation.reopen_activated_event")

                // The dialog gets the password as typed, not the upper-cased form used for the
                // lookup.
                view.showReopenEventDialog(password, title, message)
            }
            else {
                val paxCode = activationType.paxField
                val email = view.getEmailInputValue()

                val plus = NodeInfo.ActivationPlus(paxCode, email)
                view.activateWithActivationPlus(password, plus)
            }
        }
    }

    /**
     * Declining reverses the hideButton and showProgressBar calls made by onLoginClicked.
     */
    override fun onReopenEventDeclined() {
        view.hideProgressBar()
        view.showButton()
    }

    //
    // Private Methods
    //

    private fun updateButtonState() {
        // All three conditions must hold to enable the button. For example, an email of only
        // spaces counts as blank and keeps it disabled.
        if (view.getEmailInputValue().isBlank() || view.getPasswordInputValue().isBlank() || !hasAcceptedPolicies()) {
            view.disableButton()
        }
        else {
            view.enableButton()
        }
    }
}
