/*
 * Binds the row_text_double layout: a RelativeLayout root with three required children,
 * imageArrow, subtitle and title. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks the children up in that order, throws on the first one that is absent, and
 * otherwise casts all of them into the new instance.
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


public final class RowTextDoubleBinding {
    public final ImageView imageArrow;
    public final TextView subtitle;
    public final TextView title;
    private final RelativeLayout rootView;

    public final View getRoot() {
        return this.getRootView();
    }

    /**
     * subtitle and title are both TextViews in adjacent parameters, so swapping them would compile
     * and show text in the wrong view.
     */
    private RowTextDoubleBinding(RelativeLayout rootView, ImageView imageArrow, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * A null parent leaves the root with no container layout params and not attached.
     */
    public static RowTextDoubleBinding inflate(LayoutInflater inflater) {
        return RowTextDoubleBinding.inflate(inflater, null, false);
    }

    public static RowTextDoubleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view; a given parent only supplies layout params. The
        // addView below attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_text_double, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowTextDoubleBinding.bind(root);
    }

    public static RowTextDoubleBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // id is reassigned before each lookup, so a break at any depth leaves the missing child's
        // id in it.
        missingId: {
            View imageArrow;
            id = R.id.image_arrow;
            imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow != null) {
                View subtitle;
                id = R.id.subtitle;
                subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    View title;
                    id = R.id.title;
                    title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        // Casts throw ClassCastException if the root is not a RelativeLayout or a
                        // found view has another type.
                        return new RowTextDoubleBinding((RelativeLayout) rootView, (ImageView) imageArrow, (TextView) subtitle, (TextView) title);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId;
        // For example, if image_arrow and subtitle are found but title is not, id is R.id.title,
        // and its resource name goes into the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
