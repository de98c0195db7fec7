/*
 * Declares the universal login contract: a presenter reacting to branding text, a view for
 * branding input and display, and a Long getter.
 */
package o

interface UniversalLoginContract : setExtendedConfig {
    interface Presenter : TrackingView {
        fun onBrandingChanged(text: String)
    }

    interface View : ActivationContract.View {
        fun getBrandingInputValue(): String
        fun displayBrandingDescription(description: String)
        fun displayBrandingInputHint(brandingHint: String)
        fun displayImage()
    }

    fun RemoteActionCompatParcelizer(): Long
}
