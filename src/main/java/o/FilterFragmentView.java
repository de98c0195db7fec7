package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ContrastModeHelper;

public class FilterFragmentView {
    static {
        // Makes sure App is initialized along with this class.
        App resources = App.instance;
    }

    public final ContrastModeHelper contrastModeHelper = AppComponents.getContrastModeHelper();
    public final Views views;

    public FilterFragmentView(ViewGroup viewGroup) {
        this.views = new Views(viewGroup);
    }

    /**
     * Shows the loading progress view and hides the filters list.
     */
    public final void showLoading() {
        this.views.loadingProgressBar.setVisibility(View.VISIBLE);
        this.views.filtersList.setVisibility(View.GONE);
    }

    /**
     * Looks up the filters list and progress bar; showLoading() dereferences both, so the
     * given layout must contain these ids.
     */
    public final class Views extends CoreFragmentView.RootViewHolder {
        public final ExpandableListView filtersList;
        protected final View loadingProgressBar;

        public Views(ViewGroup viewGroup) {
            super(viewGroup);
            this.filtersList = (ExpandableListView) viewGroup.findViewById(R.id.filters_list);
            this.loadingProgressBar = viewGroup.findViewById(R.id.loading_progressBar);
        }
    }
}
