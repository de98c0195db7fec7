package o;

/**
 * The set-branding dialog's presenter (ContentPadding's nested contracts: BrandingPresenter
 * is this presenter, BrandingView its view, and that view's Listener its listener). Shows
 * the branding input and stores the code the user confirms through BrandingManager. A blank code is
 * refused with the branding error text.
 */
public class BrandingPresenterImpl implements ContentPadding.BrandingPresenter {

    private final ContentPadding.BrandingView view;

    public BrandingPresenterImpl(ContentPadding.BrandingView view) {
        this.view = view;
    }

    /** Start: the dialog's texts, its input shown and its buttons enabled. */
    @Override
    public void start() {
        TranslationLookup translator = AppComponents.getTranslator();
        view.setTitle(translator.translate("rebranding.rebranding_labels.rebrand_title"));
        view.setSubtitle(translator.translate("rebranding.rebranding_labels.rebrand_subtitle"));
        view.showInputText();
        view.hideProgressBar();
        view.enableButtons();
    }

    /** Confirm: the code typed in input is stored. The listener has no member to call. */
    @Override
    public void confirm(String input, ContentPadding.BrandingView.Listener listener) {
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
    public void cancel() {
        view.closeView();
    }
}
