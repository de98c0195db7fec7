package o

import com.prirero.android.models.ActivationInfo

/**
 * The landing page: the first screen shown while no event is open. The view shows the app image,
 * the main button, the universal-app label, the scan icon and up to three footer links.
 */
interface LandingPageContract {

    interface View : ActivationContract.View {
        fun setLeftFooterLabel(text: String)
        fun setCenterFooterLabel(text: String)
        fun setRightFooterLabel(text: String)
        fun showUniversalAppLabel()
        fun hideUniversalAppLabel()
        fun setUniversalAppLabel(label: String)
        fun showFossLibraryLabel()
        fun hideFossLibraryLabel()
        fun showUniversalAppImage()
        fun themeUniversalAppImageBackgroundColor()
        fun showDefaultAppImage()
        fun showScanIcon()
        fun hideScanIcon()
        fun showOpenSourceDialog()
        fun createMailIntent(footer: ActivationInfo.Footer)
        fun createCustomTabsIntent(footer: ActivationInfo.Footer)
    }

    interface Presenter {
        fun onViewCreated()
        fun onButtonClicked()
        fun onLeftFooterClicked()
        fun onCenterFooterClicked()
        fun onRightFooterClicked()
        fun onUniversalDescriptionClicked()
        fun onScanIconClicked()
    }
}
