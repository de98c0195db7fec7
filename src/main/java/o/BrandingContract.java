package o;

import com.prirero.android.branding.set.BrandingViewListener;

/**
 * The set-branding dialog and its presenter.
 */
public interface BrandingContract {

    interface BrandingView {
        void setTitle(String title);

        void setSubtitle(String subtitle);

        void showToastMessage(String message);

        void closeView();

        void showInputText();

        void hideInputText();

        void showProgressBar();

        void hideProgressBar();

        void disableButtons();

        void enableButtons();
    }

    interface BrandingPresenter {
        void start();

        void onConfirm(String input, BrandingViewListener listener);

        void onCancel();
    }
}
