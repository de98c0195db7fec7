/*
 * Binds the row_image_full layout, whose root is the ImageView itself. rootView and image refer to
 * that one object, and bind does no id lookup.
 */
package com.prirero.android.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.grainger.nssm2020.R;

import java.util.Objects;

public final class RowImageFullBinding {
    private final ImageView rootView;

    public final ImageView image;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowImageFullBinding(ImageView rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    public final ImageView getRootLayout() {
        return rootView;
    }

    public static RowImageFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowImageFullBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_image_full, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowImageFullBinding bind(View rootView) {
        // Rejects a null root with a NullPointerException carrying the message rootView, because
        // casting null would succeed silently. A root that is not an ImageView throws
        // ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");
        ImageView image = (ImageView) rootView;
        return new RowImageFullBinding(image, image);
    }
}
