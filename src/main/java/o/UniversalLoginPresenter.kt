/*
 * Drives a screen where the user types a branding value before activation. The button is enabled
 * only while the input is non-blank. Clicking it applies the branding, reloads activation info and
 * then either opens the activation page or clears the branding with an error toast. The other
 * public methods restore the button and progress bar in different ways after a reload or a
 * connectivity check.
 */
package o

import com.prirero.android.models.ActivationInfo

class UniversalLoginPresenter(val view: UniversalLoginContract.View) :
    ActivationPresenter(view, AppComponents.brandingManager),
    UniversalLoginContract.Presenter {
    /**
     * Resolved once, at construction, from the Sso type id; its continueLabel, when set, replaces
     * the default button text key.
     */
    private val activationType = findActivationType(ActivationInfo.Type.Sso.id)

    override fun bindView() {
        // Clears any branding so the screen starts with default branding; the button starts
        // disabled because the input is empty.
        brandingManager.setBranding("")
        view.displayImage()
        view.displayBrandingInputHint(translate("rebranding.rebranding_labels.rebrand_placeholder"))
        view.displayBrandingDescription(translate("rebranding.rebranding_labels.rebrand_subtitle"))
        view.displayButtonText(translate(activationType.continueLabel ?: "instantiation.continue_button_title"))
        view.hideProgressBar()
        view.disableButton()
    }

    override fun onBrandingChanged(branding: String) {
        if (branding.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onButtonClicked() {
        view.hideButton()
        view.showProgressBar()

        val brandingValue = view.getBrandingInputValue()
        // The callback keeps the typed value so it can set that branding again once the reload
        // confirms it.
        val callback = BrandingCallback(this, brandingValue)
        // A branding is known when its activation config has pages.
        brandingManager.setBranding(brandingValue)
        reloadActivationInfo { if (it.pages.isNullOrEmpty()) callback.onBrandingNotFound() else callback.onBrandingFound() }
    }

    fun ParcelableVolumeInfo() {
        // When offline, no reload happens, and the page is chosen from whatever activation info is
        // already held.
        if (ConnectivityChangedReceiver.isNetworkConnected()) {
            view.hideButton()
            view.showProgressBar()
            reloadActivationInfo { ResultReceiver() }
        } else {
            PlaybackStateCompat()
        }
    }

    fun `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`() {
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    fun ResultReceiver() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showActivationPage()
    }

    fun AudioAttributesImplApi21Parcelizer(message: String?) {
        message?.let { view.showToastMessage(it) }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    fun PlaybackStateCompat() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showActivationPage()
    }

    private fun showActivationPage() {
        val pages = activationInfo.value?.pages.orEmpty()
        // More than one page opens the list screen; a single page opens that page's type directly.
        if (pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            showActivationPage(pages[0].type)
        }
    }

    class BrandingCallback(private val presenter: UniversalLoginPresenter, private val brandingValue: String) {
        fun onBrandingFound() {
            presenter.brandingManager.setBranding(brandingValue)
            presenter.ResultReceiver()
        }

        fun onBrandingNotFound() {
            // Resets to the default branding and shows the button again with an error toast; the
            // button's enabled state is left as it was.
            presenter.brandingManager.setBranding("")
            presenter.view.hideProgressBar()
            presenter.view.showButton()
            presenter.view.showToastMessage(
                presenter.translate(
                    "rebranding.brand_error_text"
                )
            )
        }
    }
}
