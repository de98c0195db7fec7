/*
 * Binds the row_text layout: a RelativeLayout root with two required children, imageArrow and
 * title. The inflate overloads inflate the layout and call bind. bind finds both children by id,
 * throws on the first one that is absent, and otherwise casts them into the new instance.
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


public final class RowTextBinding {
    public final ImageView imageArrow;
    public final TextView title;
    private final RelativeLayout rootView;

    public final View getRoot() {
        return this.getRootView();
    }

    private RowTextBinding(RelativeLayout rootView, ImageView imageArrow, TextView title) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * With no parent, the root gets no container layout params and is not attached.
     */
    public static RowTextBinding inflate(LayoutInflater inflater) {
        return RowTextBinding.inflate(inflater, null, false);
    }

    public static RowTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; a given parent supplies layout params, and the addView
        // below does the attaching when asked.
        View root = inflater.inflate(R.layout.row_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowTextBinding.bind(root);
    }

    public static RowTextBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            View imageArrow;
            // The id is image_arrow, while the field is imageArrow; the exception names the id
            // form.
            id = R.id.image_arrow;
            imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow != null) {
                View title;
                id = R.id.title;
                title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // Casts throw ClassCastException if the root is not a RelativeLayout or either
                    // child has another type.
                    return new RowTextBinding((RelativeLayout) rootView, (ImageView) imageArrow, (TextView) title);
                }
                break missingId;
            }
            break missingId;
        }
        String missingId;
        // For example, if image_arrow is missing, title is never looked up and the message names
        // image_arrow.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
