/*
 * Binds the row_img_double_text layout, a RelativeLayout holding an image, an arrow image, a
 * subtitle and a title. Creation goes through inflate, which may add the view to a parent, and
 * then bind. bind checks the children in order and throws a NullPointerException naming the first
 * missing id. The fields rootView and rowImgDoubleContainer always end up referring to the same
 * object.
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


public final class RowImgDoubleTextBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final ImageView imageArrow;

    public final RelativeLayout rowImgDoubleContainer;

    public final TextView subtitle;

    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowImgDoubleTextBinding(RelativeLayout rootView, ImageView image, ImageView imageArrow,
            RelativeLayout rowImgDoubleContainer, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.imageArrow = imageArrow;
        this.rowImgDoubleContainer = rowImgDoubleContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    public static RowImgDoubleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowImgDoubleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_img_double_text, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Here the RelativeLayout cast happens in the middle of the lookups, not after them as in the
     * other bindings. With a root of another type, image and image_arrow are still checked first.
     * A missing subtitle or title is then never reported, because the ClassCastException is thrown
     * earlier.
     */
    public static RowImgDoubleTextBinding bind(View rootView) {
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
            // The container is the root view itself
            RelativeLayout rowImgDoubleContainer = (RelativeLayout) rootView;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast a second time here; both casts are of one object, so they always
            // agree.
            return new RowImgDoubleTextBinding((RelativeLayout) rootView, image, imageArrow, rowImgDoubleContainer, subtitle, title);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
