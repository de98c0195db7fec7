package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ContrastModeHelper;

public class _closeObjectScope {
    static {
        // Makes sure App is initialized along with this class.
        App resources = App.instance;
    }

    public final ContrastModeHelper write = AppComponents.getContrastModeHelper();
    public final AudioAttributesCompatParcelizer read;

    public _closeObjectScope(ViewGroup viewGroup) {
        this.read = new AudioAttributesCompatParcelizer(viewGroup);
    }

    /**
     * Shows the loading progress view and hides the filters list.
     */
    public final void IconCompatParcelizer() {
        this.read.read.setVisibility(View.VISIBLE);
        this.read.IconCompatParcelizer.setVisibility(View.GONE);
    }

    /**
     * Looks up the filters list and progress bar; IconCompatParcelizer() dereferences both, so the
     * given layout must contain these ids.
     */
    public final class AudioAttributesCompatParcelizer extends _writeUnq.read {
        public final ExpandableListView IconCompatParcelizer;
        protected final View read;

        public AudioAttributesCompatParcelizer(ViewGroup viewGroup) {
            super(viewGroup);
            this.IconCompatParcelizer = (ExpandableListView) viewGroup.findViewById(R.id.filters_list);
            this.read = viewGroup.findViewById(R.id.loading_progressBar);
        }
    }
}
