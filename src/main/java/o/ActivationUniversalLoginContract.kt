package o

/** Universal login: the user types a branding, and the app switches to that branding's activation. */
interface ActivationUniversalLoginContract {

    interface View : ActivationContract.View {
        fun getBrandingInputValue(): String
        fun displayBrandingDescription(description: String)
        fun displayBrandingInputHint(brandingHint: String)
        fun displayImage()
    }

    interface Presenter {
        fun start()
        fun onContinueClicked()
        fun onBrandingInputChanged(branding: String)
    }
}
