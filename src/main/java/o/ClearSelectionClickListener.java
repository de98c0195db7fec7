/*
 * Click handler that empties the adapter's selection set for one fixed position and then refreshes
 * the adapter's views.
 */
package o;

import android.view.View;

import java.util.HashSet;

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
        HashSet<Integer> set = this.adapter.selections.get(this.position);
        // A position that has no selection set yet is left alone, and no refresh is triggered.
        if (set != null) {
            set.clear();
            this.adapter.notifyDataSetChanged();
        }
    }
}
