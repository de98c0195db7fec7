package o

import com.prirero.android.models.ActivationInfo

/**
 * Shows the landing page from the activation config and answers its taps: the button opens the
 * activation (universal login, the one page, or the list of pages), the footers open their mail
 * or web link, a center footer without one shows the open-source licences.
 */
class LandingPagePresenter(private val view: LandingPageContract.View) :
    ActivationPresenter(view), LandingPageContract.Presenter {

    private var info: ActivationInfo? = null

    override fun onViewCreated() {
        view.hideButton()
        view.showProgressBar()
        activationInfo.observe(view.getLifecycleOwner()) { bind(it) }
    }

    private fun bind(info: ActivationInfo) {
        this.info = info
        view.hideProgressBar()
        view.displayTitleText(translate(info.title ?: "activation.landing_page.title"))
        view.displayDescriptionText(translate(info.text ?: "activation.landing_page.text"))
        view.displayButtonText(translate(info.buttonTitle ?: "activation.landing_page.button_title"))
        view.showButton()
        // Without any activation page, and outside universal mode, there is nothing to open.
        if (info.universalAppMode || !info.pages.isNullOrEmpty()) view.enableButton() else view.disableButton()

        if (info.universalAppMode) {
            view.showUniversalAppImage()
            view.themeUniversalAppImageBackgroundColor()
            view.setUniversalAppLabel(translate(info.universalAppLabel ?: "rebranding.rebranding_labels.rebrand_title"))
            view.showUniversalAppLabel()
        } else {
            view.showDefaultAppImage()
            view.hideUniversalAppLabel()
        }

        if (info.scanActivation) view.showScanIcon() else view.hideScanIcon()

        view.setLeftFooterLabel(footerLabel(info.leftFooter))
        view.setRightFooterLabel(footerLabel(info.rightFooter))
        val center = info.centerFooter
        if (center == null) {
            view.hideFossLibraryLabel()
        } else {
            view.setCenterFooterLabel(translate(center.label ?: "foss.title"))
            view.showFossLibraryLabel()
        }
    }

    private fun footerLabel(footer: ActivationInfo.Footer?): String =
        footer?.label?.let { translate(it) } ?: ""

    override fun onButtonClicked() {
        val info = info ?: return
        val pages = info.pages.orEmpty()
        when {
            info.universalAppMode -> view.showActivationUniversalLoginFragment()
            pages.size > 1 -> view.showActivationListPageFragment()
            pages.size == 1 -> showActivationPage(pages[0].type)
        }
    }

    override fun onLeftFooterClicked() {
        info?.leftFooter?.let { openFooter(it) }
    }

    override fun onCenterFooterClicked() {
        val footer = info?.centerFooter ?: return
        if (footer.email.isNullOrBlank() && footer.url.isNullOrBlank()) {
            view.showOpenSourceDialog()
        } else {
            openFooter(footer)
        }
    }

    override fun onRightFooterClicked() {
        info?.rightFooter?.let { openFooter(it) }
    }

    /** A footer with an address writes a mail; one with a url opens it in a custom tab. */
    private fun openFooter(footer: ActivationInfo.Footer) {
        when {
            !footer.email.isNullOrBlank() -> view.createMailIntent(footer)
            !footer.url.isNullOrBlank() -> view.createCustomTabsIntent(footer)
        }
    }

    override fun onUniversalDescriptionClicked() {
        view.showActivationUniversalLoginFragment()
    }

    override fun onScanIconClicked() {
        view.showActivationWithScanFragment()
    }
}
