/*
 * Binds the row_text_api layout: a RelativeLayout root with four required children, body,
 * imagePlace, subtitle and title. The inflate overloads inflate it and hand the root to bind. bind
 * looks up each child in turn, throws on the first that is absent, and casts the root and children
 * into the new instance.
 */
package com.prirero.android.databinding;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;


public final class RowTextApiBinding {
    public final TextView body;
    public final ImageView imagePlace;
    public final TextView subtitle;
    public final TextView title;
    private final RelativeLayout rootView;

    public final View getRoot() {
        return this.getRootView();
    }

    /**
     * body, subtitle and title are all TextViews in adjacent parameters. A swapped argument would
     * still compile and store the wrong view, so the order must match the fields.
     */
    private RowTextApiBinding(RelativeLayout rootView, TextView body, ImageView imagePlace, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.imagePlace = imagePlace;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * A null parent leaves the root without container layout params and unattached.
     */
    public static RowTextApiBinding inflate(LayoutInflater inflater) {
        return RowTextApiBinding.inflate(inflater, null, false);
    }

    public static RowTextApiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in every call; the parent only lends layout params. Attaching is
        // done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_text_api, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowTextApiBinding.bind(root);
    }

    public static RowTextApiBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // id is set before every lookup, so at any break it names the child that was not found.
        missingId: {
            View body;
            id = R.id.body;
            body = ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                View imagePlace;
                // The field is imagePlace but the id is image_place, so an error for this child
                // shows image_place.
                id = R.id.image_place;
                imagePlace = ViewBindings.findChildViewById(rootView, id);
                if (imagePlace != null) {
                    View subtitle;
                    id = R.id.subtitle;
                    subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        View title;
                        id = R.id.title;
                        title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The casts throw ClassCastException if the root is not a
                            // RelativeLayout or a found view has another type.
                            return new RowTextApiBinding((RelativeLayout) rootView, (TextView) body, (ImageView) imagePlace, (TextView) subtitle, (TextView) title);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId;
        // For example, if body is found but image_place is not, id is R.id.image_place, and
        // subtitle and title are never looked up.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
