package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

/** Shows the SSO page from its activation type and opens its endpoint once the policies are accepted. */
class ActivationSsoPresenter(private val view: ActivationSsoContract.View) :
    ActivationPresenter(view, AppComponents.brandingManager), ActivationSsoContract.Presenter {

    private val activationType = findActivationType(ActivationInfo.Type.Sso.id)

    override fun loadContent() {
        loadLegalRequirements()
        if (legalRequirements().isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements())
        }
        view.displayTitleText(translate(activationType.title ?: "activation.sso_login_screen.title"))
        view.displayDescriptionText(translate(activationType.text ?: "activation.sso_login_screen.text"))
        view.displayButtonText(translate(activationType.continueLabel ?: "instantiation.continue_button_title"))
        onPolicyChecked()
    }

    override fun onSubmit() {
        // The result comes back through the app's scheme, so only the attempt is tracked here.
        trackEvent(ActivationInfo.Type.Sso, LoginProperty.State.Unknown, null)
        view.openActivationUrl(activationType.endpoint)
    }

    /** The button is enabled once every policy is ticked; without policies at once. */
    override fun onPolicyChecked() {
        if (hasAcceptedPolicies()) view.enableButton() else view.disableButton()
    }
}
