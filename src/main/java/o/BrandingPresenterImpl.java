package o;

import com.prirero.android.branding.set.BrandingViewListener;

/**
 * Shows the branding input and stores the code the user confirms through BrandingManager. A blank
 * code is refused with the branding error text.
 */
public class BrandingPresenterImpl implements BrandingContract.BrandingPresenter {

    private final BrandingContract.BrandingView view;

    public BrandingPresenterImpl(BrandingContract.BrandingView view) {
        this.view = view;
    }

    @Override
    public void start() {
        TranslationLookup translator = AppComponents.getTranslator();
        view.setTitle(translator.translate("rebranding.rebranding_labels.rebrand_title"));
        view.setSubtitle(translator.translate("rebranding.rebranding_labels.rebrand_subtitle"));
        view.showInputText();
        view.hideProgressBar();
        view.enableButtons();
    }

    @Override
    public void onConfirm(String input, BrandingViewListener listener) {
        String branding = input.trim();
        if (branding.isEmpty()) {
            view.showToastMessage(AppComponents.getTranslator().translate("rebranding.brand_error_text"));
            return;
        }
        view.disableButtons();
        view.hideInputText();
        view.showProgressBar();
        BrandingManager.get().setBranding(branding);
        if (listener != null) {
            listener.onBrandingSet(branding);
        }
        view.closeView();
    }

    @Override
    public void onCancel() {
        view.closeView();
    }
}
