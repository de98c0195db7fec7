/*
 * Declares the footer contract: per-id enabling, fill-width measuring and layout, offsets,
 * highlight clearing, reset and configuration. Two nested listener interfaces carry playback
 * events and footer view updates such as labels, icons, images, a dialog and outgoing intents.
 */
package o

import com.prirero.android.models.ActivationInfo

interface FooterContract {
    /**
     * Implementers also take on everything Easing.Listener declares.
     */
    interface Callback : Easing.Listener {
        fun onPlaybackStarted()
        fun onPlaybackStopped()
        fun onItemReceived()
        fun onPlaybackPaused()
        fun onPlaybackResumed()
    }

    /**
     * Implementers also take on everything Easing.Observer declares.
     */
    interface FooterCallback : Easing.Observer {
        fun setLeftFooterLabel(footerLabelText: String)
        fun hideFossLibraryLabel()
        fun hideUniversalAppLabel()
        fun showUniversalAppImage()
        fun showFossLibraryLabel()
        fun setRightFooterLabel(footerLabelText: String)
        fun setUniversalAppLabel(footerLabelText: String)
        fun showScanIcon()
        fun hideScanIcon()
        fun themeUniversalAppImageBackgroundColor()
        fun showUniversalAppLabel()
        fun setCenterFooterLabel(footerLabelText: String)
        fun showDefaultAppImage()
        fun showOpenSourceDialog()
        /**
         * Both intent builders receive the activation footer, one for mail and one for a custom
         * tab.
         */
        fun createMailIntent(footer: ActivationInfo.Footer)
        fun createCustomTabsIntent(footer: ActivationInfo.Footer)
    }

    fun setEnabled(id: Long, enabled: Boolean)
    fun isEnabled(): Boolean
    fun measureFillWidth(id: Long, modifier: FillWidthModifier, constraints: Int): Long
    /**
     * Takes an offset alongside the same id, modifier and constraints that measureFillWidth
     * receives.
     */
    fun layoutFillWidth(id: Long, offset: Long, modifier: FillWidthModifier, constraints: Int)
    fun reset()
    fun setFooterConfig(config: FooterConfig)
    fun getOffset(id: Long): Long
    fun clearHighlight(id: Long)
}
