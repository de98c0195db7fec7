/*
 * Binds the row_heading layout, a RelativeLayout with a badge text, two images and a title.
 * inflate creates the view, adds it to the parent only on request, and passes it to bind. bind
 * finds each child by id in the order badge, image, image_arrow, title. It either returns a
 * binding with all four or throws a NullPointerException naming the first absent id.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;


public final class RowHeadingBinding {
    private final RelativeLayout rootView;

    public final TextView badge;

    public final ImageView image;

    public final ImageView imageArrow;

    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowHeadingBinding(RelativeLayout rootView, TextView badge, ImageView image,
            ImageView imageArrow, TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.image = image;
        this.imageArrow = imageArrow;
        this.title = title;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    public static RowHeadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only for layout params, with attachToRoot false. Attaching
     * happens through addView, which needs a non-null parent.
     */
    public static RowHeadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_heading, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The RelativeLayout cast runs only after all four children are found. A root of another type
     * that is also missing a child therefore reports the missing id rather than a
     * ClassCastException.
     */
    public static RowHeadingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.image_arrow;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowHeadingBinding((RelativeLayout) rootView, badge, image, imageArrow, title);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
