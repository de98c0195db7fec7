/*
 * Finds the loading screen's views and styles them from the bundle theme entry for the nav doc.
 * The progress tint is applied only when the fragment is indeterminate, and it comes from the
 * theme's default section. The remaining methods toggle visibility of the linear loading bar and
 * the circular progress bar.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.grainger.nssm2020.R;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

import java.text.NumberFormat;

/**
 * Holder for the Loading view.
 */

public class LoadingViewHolder {


    public final LoadingFragment fragment;
    private final NavDoc doc;

    public final Views views;


    public LoadingViewHolder(final LoadingFragment fragment, final NavDoc doc,
                             final ViewGroup containerView) {

        AppComponents.getTranslator().translate("downloading_nav.downloaded");
        AppComponents.getTranslator().translate("downloading_nav.of");

        NumberFormat numberFormat = NumberFormat.getInstance();
        this.fragment = fragment;
        this.doc = doc;
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        // Views must exist before the Themer calls, which style its fields.
        views = new Views(containerView);
        JsonNode nd = ThemeHelper.getInstanceSync()
                .loadBundleTheme()
                .getNav(doc);


        // Each style is looked up in nd under the given key: "content_view", "title", "subtitle"
        // and "button".
        Themer.INSTANCE.applyBackground("content_view", views.container,
                nd, null);
        Themer.INSTANCE.applyTextStyle("title", views.title,
                nd, null);
        Themer.INSTANCE.applyTextStyle("subtitle", views.progressText,
                nd, null);

        Themer.INSTANCE.applyMaterialButtonStyle("button", views.cancelButton, nd);

        if (fragment.isIndeterminate()) {

            JsonNode nda = ThemeHelper.getInstanceSync()
                    .loadBundleTheme()
                    .getDefault();

            // The tint comes from the default section under "navigation_bar", not from the
            // nav-specific node nd.
            Themer.INSTANCE.applyProgressTint("navigation_bar", views.loadingBar,
                    nda);
        }


    }

    public final void showLoadingBar() {
        // The null check lets layouts without a linear bar work. The circle bar has no such check
        // because the Views constructor already calls setProgress on it.
        if (views.loadingBar != null) {
            views.loadingBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoadingBar() {
        if (views.loadingBar != null) {
            views.loadingBar.setVisibility(View.GONE);
        }
    }

    public final void showCircleBar() {
        views.definiteCircleBar.setVisibility(View.VISIBLE);
    }

    public final void hideCircleBar() {
        views.definiteCircleBar.setVisibility(View.GONE);
    }


    public final class Views {

        protected final ProgressBar loadingBar;
        protected final ProgressBar definiteCircleBar;
        protected final ViewGroup container;
        final TextView progressText;
        public final TextView title;
        public final MaterialButton cancelButton;

        public Views(final ViewGroup rootView) {
            definiteCircleBar = rootView.findViewById(R.id.definite_circle_bar);
            // The container is the root itself, so the "content_view" background covers the whole
            // loading view.
            container = rootView;
            // Resets the circle bar to zero at creation.
            definiteCircleBar.setProgress(0);
            title = rootView.findViewById(R.id.loading_title);
            progressText = rootView.findViewById(R.id.progress_text);
            cancelButton = rootView.findViewById(R.id.cancel_button);
            loadingBar = rootView.findViewById(R.id.loading_progressBar);
        }

    }
}
