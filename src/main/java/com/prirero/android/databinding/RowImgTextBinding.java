/*
 * Binds the row_img_text layout, a RelativeLayout with an image, an arrow image and a title, the
 * same children as row_heading without its badge. Both inflate overloads end in bind, which can
 * also be used on a view inflated elsewhere. bind returns a binding only when all three children
 * are found.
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


public final class RowImgTextBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final ImageView imageArrow;

    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowImgTextBinding(RelativeLayout rootView, ImageView image, ImageView imageArrow,
            TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.imageArrow = imageArrow;
        this.title = title;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    public static RowImgTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches with addView after inflating rather than through the inflater. That way the view
     * handed to bind is the row root and not the parent.
     */
    public static RowImgTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_img_text, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup first stores its id, so a missing child is named in the message. For example,
     * with image present and image_arrow absent, image_arrow is reported and title is never looked
     * up.
     */
    public static RowImgTextBinding bind(View rootView) {
        int id;
        missingId: {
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

            return new RowImgTextBinding((RelativeLayout) rootView, image, imageArrow, title);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
