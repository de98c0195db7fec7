/*
 * Wraps the row_spotman_item layout, whose root is a RowLayout. inflate builds the tree and passes
 * the root to bind. bind looks up five required children and also stores the root a second time as
 * relativeLayout. Only when every lookup succeeds does it build the binding; the first missing
 * child ends bind with a NullPointerException naming that child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.RowLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanItemBinding {
    /**
     * The view passed to bind, cast to RowLayout, so another root type throws ClassCastException.
     */
    private final RowLayout rootView;

    public final TextView badge;

    public final View horizontalDivider;

    public final ImageView image;

    /**
     * Refers to the same object as rootView, not a separate child, because bind fills it by
     * casting the root.
     */
    public final RowLayout relativeLayout;

    public final TextView subtitle;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private; bind calls it with rootView and relativeLayout set to the same object.
     */
    private RowSpotmanItemBinding(RowLayout rootView, TextView badge, View horizontalDivider,
            ImageView image, RowLayout relativeLayout, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.horizontalDivider = horizontalDivider;
        this.image = image;
        this.relativeLayout = relativeLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final RowLayout getRootView() {
        return rootView;
    }

    public static RowSpotmanItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater always gets false for attaching, so parent only supplies layout parameters and
     * addView attaches afterwards; parent must be non-null when attachToParent is true.
     */
    public static RowSpotmanItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.row_spotman_item, parent, false);
        if (attachToParent) {
         parent.addView(root);
        }
        return bind(root);
    }

    public static RowSpotmanItemBinding bind(View rootView) {
        // id holds the view that was looked up last, for the error message
        int id;
        // A null lookup breaks out here with id on that child: if horizontalDivider is missing,
        // badge was found, id is R.id.horizontalDivider, and the remaining lookups are skipped.
        missingId: {
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, R.id.badge);
            if (badge == null) {
                break missingId;
            }
            id = R.id.horizontalDivider;
            View horizontalDivider = ViewBindings.findChildViewById(rootView, R.id.horizontalDivider);
            if (horizontalDivider == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }
            // The root needs no lookup, so id is not updated here. A root of the wrong type fails
            // with ClassCastException at this cast, before subtitle and title are checked.
            RowLayout relativeLayout = (RowLayout) rootView;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }
            return new RowSpotmanItemBinding((RowLayout) rootView, badge, horizontalDivider, image, relativeLayout, subtitle, title);
        }
        // getResourceName turns the failed id into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
