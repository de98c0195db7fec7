package o

import com.prirero.android.models.ActivationInfo

class isNaN(val view: isExpectedStartObjectToken.read) :
    currentName(view as _constructError.read, AppComponents.brandingManager),
    isExpectedStartObjectToken.IconCompatParcelizer {
    private val activationType = AudioAttributesImplApi26Parcelizer(ActivationInfo.Type.Sso.id)

    override fun AudioAttributesCompatParcelizer() {
        read_3.read("")
        view.displayImage()
        view.displayBrandingInputHint(AudioAttributesImplBaseParcelizer("rebranding.rebranding_labels.rebrand_placeholder"))
        view.displayBrandingDescription(AudioAttributesImplBaseParcelizer("rebranding.rebranding_labels.rebrand_subtitle"))
        // Uses the default button label key when the activation type supplies no continue label.
        view.displayButtonText(AudioAttributesImplBaseParcelizer(activationType.continueLabel ?: "instantiation.continue_button_title"))
        view.hideProgressBar()
        view.disableButton()
    }

    override fun IconCompatParcelizer(branding: String) {
        // The button is enabled only when the branding has non-whitespace text. Empty or
        // whitespace-only input keeps it disabled.
        if (branding.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun write() {
        // The button stays hidden until a callback answers. The failure callback shows it again.
        view.hideButton()
        view.showProgressBar()

        // Captured once, so the callback stores exactly the value that was submitted, even if the
        // input changes while the request runs.
        val brandingValue = view.brandingInputValue
        read_3.IconCompatParcelizer(brandingValue, BrandingCallback(this, brandingValue))
    }

    override fun ParcelableVolumeInfo() {
        if (`MediaBrowserCompat$MediaItem`()) {
            view.hideButton()
            view.showProgressBar()
            AudioAttributesImplBaseParcelizer()
        } else {
            `MediaSessionCompat$QueueItem`()
        }
    }

    override fun `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`() {
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun ResultReceiver() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showActivationPage()
    }

    override fun AudioAttributesImplApi21Parcelizer(message: String?) {
        message?.let { view.showToastMessage(it) }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun PlaybackStateCompat() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showActivationPage()
    }

    private fun showActivationPage() {
        // With more than one page, the list is shown. Otherwise the first page opens directly. An
        // empty page list throws here.
        if (currentName.AudioAttributesCompatParcelizer.pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            read(currentName.AudioAttributesCompatParcelizer.pages[0].type, 0)
        }
    }

    class BrandingCallback(private val presenter: isNaN, private val brandingValue: String) :
        matchesProperty.RemoteActionCompatParcelizer {
        override fun IconCompatParcelizer() {
            // Stores the submitted branding before moving on, so the next step sees the new value.
            presenter.read_3.read(brandingValue)
            presenter.`MediaSessionCompat$Token`()
        }

        override fun RemoteActionCompatParcelizer() {
            presenter.view.hideProgressBar()
            presenter.view.showButton()
            presenter.view.showToastMessage(
                presenter.`MediaBrowserCompat$CustomActionResultReceiver`.read(
                    "rebranding.brand_error_text"
                )
            )
        }
    }
}
