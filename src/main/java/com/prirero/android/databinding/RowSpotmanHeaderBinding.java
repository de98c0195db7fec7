/*
 * Wraps the row_spotman_header layout. inflate creates the tree and hands the root to bind. bind
 * requires an image and a title child and keeps both with the RelativeLayout root, throwing a
 * NullPointerException that names the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowSpotmanHeaderBinding {
    /**
     * Holds the view passed to bind, cast to RelativeLayout; another root type throws
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView image;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private, so bind creates every instance, and only after both lookups have succeeded.
     */
    private RowSpotmanHeaderBinding(RelativeLayout rootView, ImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    public static RowSpotmanHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches here; addView does it only when attachToParent is true, which
     * then needs a non-null parent.
     */
    public static RowSpotmanHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.row_spotman_header, parent, false);
        if (attachToParent) {
         parent.addView(root);
        }
        return bind(root);
    }

    public static RowSpotmanHeaderBinding bind(View rootView) {
        // id holds the view that was looked up last, for the error message
        int id;
        // If image is missing, id is R.id.image and title is never looked up; if only title is
        // missing, the message names title.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }
            return new RowSpotmanHeaderBinding((RelativeLayout) rootView, image, title);
        }
        // Converts the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
