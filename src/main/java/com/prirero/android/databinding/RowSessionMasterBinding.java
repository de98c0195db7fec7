/*
 * Wraps the views of the row_session_master layout behind typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up five required children and, only if all are
 * present, stores them with the LinearLayout root in final fields. A missing child ends bind with
 * a NullPointerException that names it, so a binding that exists has no null view fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionMasterBinding {
    /**
     * Set from the view passed to bind, cast to LinearLayout, so a root of any other type fails
     * with a ClassCastException at construction.
     */
    private final LinearLayout rootView;

    public final ImageView expander;

    public final ImageView imageArrow;

    public final View separator;

    public final TextView start;

    public final TextView title;

    /**
     * Returns the same object as getRootView, typed as plain View.
     */
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private, so bind is the only place a binding is created, and only after every lookup has
     * succeeded.
     */
    private RowSessionMasterBinding(LinearLayout rootView, ImageView expander, ImageView imageArrow,
            View separator, TextView start, TextView title) {
        this.rootView = rootView;
        this.expander = expander;
        this.imageArrow = imageArrow;
        this.separator = separator;
        this.start = start;
        this.title = title;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static RowSessionMasterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater always receives false for attaching, so parent only supplies layout parameters
     * and addView does the attaching; parent may be null only when attachToParent is false.
     */
    public static RowSessionMasterBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.row_session_master, parent, false);
        if (attachToParent) {
         parent.addView(root);
        }
        return bind(root);
    }

    public static RowSessionMasterBinding bind(View rootView) {
        // id holds the view that was looked up last, for the error message
        int id;
        // The first null lookup breaks out here, skipping the rest and the constructor: if
        // image_arrow is absent, id already holds R.id.image_arrow and separator, start and title
        // are never searched.
        missingId: {
            id = R.id.expander;
            ImageView expander = ViewBindings.findChildViewById(rootView, R.id.expander);
            if (expander == null) {
                break missingId;
            }
            id = R.id.image_arrow;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, R.id.image_arrow);
            if (imageArrow == null) {
                break missingId;
            }
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                break missingId;
            }
            id = R.id.start;
            TextView start = ViewBindings.findChildViewById(rootView, R.id.start);
            if (start == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }
            return new RowSessionMasterBinding((LinearLayout) rootView, expander, imageArrow, separator, start, title);
        }
        // Turns the integer id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
