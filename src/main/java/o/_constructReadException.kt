package o

import com.prirero.android.models.ActivationInfo

/**
 * The view must also implement the activation screen interface, or the cast throws at
 * construction.
 */
class _constructReadException private constructor(
    private val view: canReadTypeId.IconCompatParcelizer,
    brandingManager: matchesProperty,
) : currentName(view as _constructError.read, brandingManager),
    canReadTypeId.AudioAttributesCompatParcelizer {

    /**
     * Uses the branding manager from AppComponents.brandingManager.
     */
    constructor(view: canReadTypeId.IconCompatParcelizer)
        : this(view, AppComponents.brandingManager)

    /**
     * Adds one button per page in page order; the index goes with each button so a tap can be
     * traced back to its page.
     */
    override fun AudioAttributesCompatParcelizer() {
        for ((index, button) in currentName.AudioAttributesCompatParcelizer.pages.withIndex()) {
            view.addButton(when {
                // A non-blank page title wins over the per-type default; it resolves to empty
                // while no translations are loaded.
                !button.activationButtonTitle.isNullOrBlank() ->
                    `_decodeBase64`.write(button.activationButtonTitle)

                button.type == ActivationInfo.Type.AccountLogin.id ->
                    `MediaBrowserCompat$CustomActionResultReceiver`.read("activation.account_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.PublicLogin.id ->
                    `MediaBrowserCompat$CustomActionResultReceiver`.read("activation.public_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.Standard.id ->
                    `MediaBrowserCompat$CustomActionResultReceiver`.read("activation.email_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.ThirdPartyLogin.id ->
                    `MediaBrowserCompat$CustomActionResultReceiver`.read("activation.tpl_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.Sso.id ->
                    `MediaBrowserCompat$CustomActionResultReceiver`.read("activation.sso_login_screen.activation_button_title")

                button.type == ActivationInfo.Type.StandardPlus.id ->
                    `MediaBrowserCompat$CustomActionResultReceiver`.read("activation.event_login_screen.activation_button_title")

                else -> "NO SUCH ACTIVATION LABEL"
            }, button.type, index)
        }
        // Reads pages[0], so the config must hold at least one page. A missing list title falls
        // back to the default key.
        view.displayTitleText(AudioAttributesImplBaseParcelizer(
            currentName.AudioAttributesCompatParcelizer.pages[0].activationListTitle
                ?: "activation.activation_list_screen.activation_list_title"
        ))
        view.displayDescriptionText(AudioAttributesImplBaseParcelizer(
            currentName.AudioAttributesCompatParcelizer.pages[0].text
        ))
    }

    /**
     * Delegates to the shared handler with the chosen type and its page index.
     */
    override fun IconCompatParcelizer(activationType: String, index: Int) {
        read(activationType, index)
    }
}
