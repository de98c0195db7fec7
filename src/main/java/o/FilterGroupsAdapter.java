/*
 * Feeds an expandable list with one group per filter, headed by the filter's title, and one
 * checkable child row per choice name. Checked state is read from selections, which maps a group
 * position to the set of checked child positions; no method here writes to that map. Each group
 * header hands its clear control a listener built from this adapter and the group position.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.patched.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterGroupsAdapter extends BaseExpandableListAdapter {
    public static final String TAG;
    /**
     * Looked up once when the adapter is built, while the appearance itself is asked for again on
     * every child bind.
     */
    private final ContrastModeHelper contrastHelper = AppComponents.getContrastModeHelper();
    public int layoutMode;
    /**
     * Group position i is always filter i, and child position j is choice name j of that filter,
     * so every position indexes straight into this list.
     */
    private List<Filter> filters;
    private LayoutInflater inflater;
    /**
     * The map passed in is stored as is, not copied, so the caller and this adapter share the same
     * selections. A group with no entry shows all of its rows unchecked.
     */
    public ArrayMap<Integer, HashSet<Integer>> selections;

    static {
        TAG = "FilterExpandableAdapter";
    }

    private FilterGroupsAdapter(Context context, List<Filter> list, ArrayMap<Integer, HashSet<Integer>> arrayMap, byte by) {
        // A null list becomes an empty one, so getGroupCount returns 0 instead of throwing.
        filters = list == null ? new ArrayList<Filter>() : list;
        inflater = LayoutInflater.from(context);
        selections = arrayMap == null ? new ArrayMap<Integer, HashSet<Integer>>() : arrayMap;
        layoutMode = 2;
    }

    public FilterGroupsAdapter(Context context, List<Filter> list, ArrayMap<Integer, HashSet<Integer>> arrayMap) {
        this(context, list, arrayMap, (byte)0);
    }

    public Object getChild(int n, int n2) {
        return (String)filters.get(n).getChoicesName().get(n2);
    }

    /**
     * Child ids are unique only within a group. With hasStableIds true, these position-based ids
     * stay stable only while filters and their choices keep their order.
     */
    public long getChildId(int n, int n2) {
        return n2;
    }

    public View getChildView(int n, int n2, boolean bl, View view, ViewGroup viewGroup) {
        // A recycled row is reused, and a new one is inflated only when none is given; the cast
        // below expects that layout's root to be a CheckedTextView.
        if (view == null) {
            view = inflater.inflate(R.layout.simple_list_item_multiple_choice, viewGroup, false);
        }
        Themer.INSTANCE.applyBackground(view, NullNode.instance, ContrastModeColor.Background2);
        String choice = (String)filters.get(n).getChoicesName().get(n2);
        CheckedTextView checkedView = (CheckedTextView)view;
        checkedView.setText(choice);
        checkedView.setContentDescription(choice);
        Themer.INSTANCE.applyTextStyle(null, checkedView, NullNode.instance, ContrastModeColor.Foreground1);
        // The check mark is tinted only for a non-default contrast appearance
        if (this.contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
            checkedView.setCheckMarkTintList(ColorStateList.valueOf(this.contrastHelper.resolveColor(ContrastModeColor.Foreground1, -1)));
        }
        // The checked state is set on every bind because a recycled row may still show another
        // position's state. Example: selections {1 -> {0, 2}} checks children 0 and 2 of group 1
        // and leaves every row of group 0 unchecked.
        if (this.selections.get(n) != null) {
            checkedView.setChecked(this.selections.get(n).contains(n2));
        } else {
            checkedView.setChecked(false);
        }
        return checkedView;
    }

    public int getChildrenCount(int n) {
        return filters.get(n).getChoicesName().size();
    }

    public Object getGroup(int n) {
        return filters.get(n).getTitle();
    }

    public int getGroupCount() {
        return filters.size();
    }

    public long getGroupId(int n) {
        return n;
    }

    public View getGroupView(int n, boolean bl, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.filter_expandable_list_row, viewGroup, false);
        }
        Themer.INSTANCE.applyBackground(view, NullNode.instance, ContrastModeColor.Background3);
        TextView headerLabel = (TextView)view.findViewById(R.id.header_label);
        headerLabel.setText(filters.get(n).getTitle());
        Themer.INSTANCE.applyTextStyle(null, headerLabel, NullNode.instance, ContrastModeColor.Foreground1);
        TextView clearLabel = (TextView)view.findViewById(R.id.label_clear);
        // The clear label is translated again on every bind rather than cached.
        clearLabel.setText(AppComponents.getTranslator().translate("filters.clear", new Object[0]));
        Themer.INSTANCE.applyTextStyle(null, clearLabel, NullNode.instance, ContrastModeColor.Foreground1);
        // The click target is the clear label's parent, so this cast assumes the row layout wraps
        // that label in a LinearLayout.
        LinearLayout clearContainer = (LinearLayout)clearLabel.getParent();
        // A new listener is set on every bind, so a recycled header clears the group it now shows
        // and not the one it showed before.
        clearContainer.setOnClickListener(new ClearSelectionClickListener(this, n));
        return view;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int n, int n2) {
        return true;
    }
}
