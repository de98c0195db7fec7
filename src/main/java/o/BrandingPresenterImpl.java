package o;

/**
 * The set-branding dialog's presenter (clearLocation's nested contracts: AudioAttributesCompatParcelizer
 * is this presenter, RemoteActionCompatParcelizer its view, and that view's read its listener). Shows
 * the branding input and stores the code the user confirms through BrandingManager. A blank code is
 * refused with the branding error text.
 */
public class BrandingPresenterImpl implements clearLocation.AudioAttributesCompatParcelizer {

    private final clearLocation.RemoteActionCompatParcelizer view;

    public BrandingPresenterImpl(clearLocation.RemoteActionCompatParcelizer view) {
        this.view = view;
    }

    /** Start: the dialog's texts, its input shown and its buttons enabled. */
    @Override
    public void IconCompatParcelizer() {
        TranslationLookup translator = AppComponents.getTranslator();
        view.setTitle(translator.translate("rebranding.rebranding_labels.rebrand_title"));
        view.setSubtitle(translator.translate("rebranding.rebranding_labels.rebrand_subtitle"));
        view.showInputText();
        view.hideProgressBar();
        view.enableButtons();
    }

    /** Confirm: the code typed in input is stored. The listener has no member to call. */
    @Override
    public void RemoteActionCompatParcelizer(String input, clearLocation.RemoteActionCompatParcelizer.read listener) {
        String branding = input.trim();
        if (branding.isEmpty()) {
            view.showToastMessage(AppComponents.getTranslator().translate("rebranding.brand_error_text"));
            return;
        }
        view.disableButtons();
        view.hideInputText();
        view.showProgressBar();
        BrandingManager.get().setBranding(branding);
        view.closeView();
    }

    /** Cancel. */
    @Override
    public void read() {
        view.closeView();
    }
}
