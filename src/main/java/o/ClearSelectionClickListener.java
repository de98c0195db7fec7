package o;

import android.view.View;

import java.util.AbstractCollection;
import java.util.HashSet;

/**
 * Clears the selection set stored at this position and refreshes; nothing happens when no set is
 * stored there.
 */
public final class ClearSelectionClickListener implements View.OnClickListener {
    private int position;
    private FilterGroupsAdapter adapter;

    public ClearSelectionClickListener(FilterGroupsAdapter selectionAdapter, int n) {
        super();
        this.adapter = selectionAdapter;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        AbstractCollection set;
        FilterGroupsAdapter selectionAdapter = this.adapter;
        int n = this.position;
        if ((set = (HashSet<Integer>)selectionAdapter.selections.get(n)) != null) {
            set.clear();
            selectionAdapter.notifyDataSetChanged();
        }
    }
}
