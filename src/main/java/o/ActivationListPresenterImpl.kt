/*
 * Fills the activation list screen from the loaded activation info: one button per page, then the
 * title and description taken from the first page. The type and index that start hands to
 * addButton come back through onButtonClicked and go to showActivationPage from the base
 * presenter.
 */
package o

import com.prirero.android.models.ActivationInfo

/**
 * The primary constructor is private, so callers pass only the view, and the branding manager goes
 * on to ActivationPresenter.
 */
class ActivationListPresenterImpl private constructor(
    private val view: ActivationListContract.View,
    brandingManager: BrandingManager,
) : ActivationPresenter(view, brandingManager),
    ActivationListContract.Presenter {

    /**
     * Uses the branding manager from AppComponents.brandingManager.
     */
    constructor(view: ActivationListContract.View)
        : this(view, AppComponents.brandingManager)

    override fun start() {
        val pages = activationInfo.value?.pages.orEmpty()
        for ((index, button) in pages.withIndex()) {
            // A page's own button title wins over its type; the branches are tried in order, and a
            // type matching none gets the literal placeholder label.
            view.addButton(when {
                !button.activationButtonTitle.isNullOrBlank() ->
                    translate(button.activationButtonTitle!!)

                button.type == ActivationInfo.Type.AccountLogin.id ->
                    translate("activation.account_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.PublicLogin.id ->
                    translate("activation.public_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.Standard.id ->
                    translate("activation.email_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.ThirdPartyLogin.id ->
                    translate("activation.tpl_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.Sso.id ->
                    translate("activation.sso_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.StandardPlus.id ->
                    translate("activation.event_login_screen.activation_button_title")

                else -> "NO SUCH ACTIVATION LABEL"
            }, button.type, index)
        }
        // Requires at least one page: with a null activation info, pages is empty and pages[0]
        // throws. A null list title falls back to the default list-title key.
        view.displayTitleText(translate(
            pages[0].activationListTitle
                ?: "activation.activation_list_screen.activation_list_title"
        ))
        view.displayDescriptionText(translate(
            pages[0].text ?: ""
        ))
    }

    override fun onButtonClicked(activationType: String, index: Int) {
        showActivationPage(activationType, index)
    }
}
