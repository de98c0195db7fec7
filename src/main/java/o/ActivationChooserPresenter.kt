/*
 * Presents the first account-login choice. bindView fills the title, the description and two
 * button labels from the AccountLogin activation type, falling back to default translation keys,
 * and then enables the button. The main button leads to the email entry screen, and the
 * manual-login link leads to the account login screen.
 */
package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

class ActivationChooserPresenter private constructor(
    private val view: ChooserScreen.Navigation,
    brandingManager: BrandingManager
) : ActivationPresenter(view, brandingManager), ChooserScreen.Actions {

    constructor(view: ChooserScreen.Navigation) : this(view, AppComponents.brandingManager)

    private val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun bindView() {
        view.displayTitleText(translate(activationType.title ?: "activation.account_login_screen.title"))
        view.displayDescriptionText(translate(activationType.emailDescription ?: "activation.account_login_screen.email_description"))
        view.displayButtonText(translate(activationType.magicLinkTitle ?: "activation.account_login_screen.magic_link_title"))
        view.displayLoginManuallyText(translate(activationType.manualLogin ?: "activation.account_login_screen.manual_login"))
        view.enableButton()
    }

    override fun onButtonClicked() {
        // The bundle tells the email screen that it serves account activation and carries its
        // translated hint and description. That description falls back to the magic-link hint key,
        // not the email_description key used in bindView.
        val args = Bundle().apply {
            putBoolean("is_account_activation", true)
            val emailPlaceholder = activationType.emailPlaceholder
            val emailMagicLinkDescription = activationType.emailMagicLinkDescription
            putString(
                "email_hint",
                translate(emailPlaceholder ?: "activation.account_login_screen.email_placeholder")
            )
            putString(
                "email_description",
                translate(emailMagicLinkDescription ?: "activation.account_login_screen.magic_link_hint")
            )
        }
        view.showActivationEmailFragment(args)
    }

    override fun onManualLoginClicked() {
        view.showActivationAccountLoginFragment()
    }
}
