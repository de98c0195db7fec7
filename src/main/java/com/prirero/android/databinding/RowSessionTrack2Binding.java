/*
 * Wraps the views of the row_session_track2 layout. inflate creates the tree from that layout and
 * passes the root to bind. bind finds nine required children in a set order, and builds the
 * binding only when every one is present, keeping them in final fields together with the
 * RelativeLayout root. A failed lookup stops bind at that child with a NullPointerException
 * carrying its resource name, so callers never receive a binding with null views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionTrack2Binding {
    /**
     * The view passed to bind, cast to RelativeLayout; a root of another type throws
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView checkmark;

    public final TextView end;

    public final LinearLayout layoutHours;

    public final View separator;

    public final View sideBar;

    public final TextView start;

    public final TextView subtitle;

    public final TextView tag;

    public final TextView title;

    /**
     * Returns the root from getRootView, widened to View.
     */
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private; bind invokes it only after all nine lookups have returned views.
     */
    private RowSessionTrack2Binding(RelativeLayout rootView, ImageView checkmark, TextView end,
            LinearLayout layoutHours, View separator, View sideBar, TextView start, TextView subtitle,
            TextView tag, TextView title) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.end = end;
        this.layoutHours = layoutHours;
        this.separator = separator;
        this.sideBar = sideBar;
        this.start = start;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the row is returned detached and without parent-made layout
     * parameters.
     */
    public static RowSessionTrack2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always given false for attaching, so parent only informs layout parameters
     * and addView does the attaching; parent must be non-null whenever attachToParent is true.
     */
    public static RowSessionTrack2Binding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.row_session_track2, parent, false);
        if (attachToParent) {
         parent.addView(root);
        }
        return bind(root);
    }

    public static RowSessionTrack2Binding bind(View rootView) {
        // id holds the view that was looked up last, for the error message
        int id;
        // The first missing child breaks out here with id still set to it. If side_bar is absent,
        // the four children before it are found, id is R.id.side_bar, and start, subtitle, tag and
        // title are never searched.
        missingId: {
            id = R.id.checkmark;
            ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
            if (checkmark == null) {
                break missingId;
            }
            id = R.id.end;
            TextView end = ViewBindings.findChildViewById(rootView, R.id.end);
            if (end == null) {
                break missingId;
            }
            id = R.id.layout_hours;
            LinearLayout layoutHours = ViewBindings.findChildViewById(rootView, R.id.layout_hours);
            if (layoutHours == null) {
                break missingId;
            }
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                break missingId;
            }
            id = R.id.side_bar;
            View sideBar = ViewBindings.findChildViewById(rootView, R.id.side_bar);
            if (sideBar == null) {
                break missingId;
            }
            id = R.id.start;
            TextView start = ViewBindings.findChildViewById(rootView, R.id.start);
            if (start == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
            if (tag == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }
            // Apart from the lookups, only this cast of the root can fail.
            return new RowSessionTrack2Binding((RelativeLayout) rootView, checkmark, end, layoutHours, separator, sideBar, start, subtitle, tag, title);
        }
        // Resolves the stored integer id to a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
