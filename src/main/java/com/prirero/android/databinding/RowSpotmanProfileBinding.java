/*
 * Groups the views of the row_spotman_profile layout into one object with final, typed fields.
 * Either inflate overload inflates the layout and passes its root to bind. bind finds the five
 * required children by id in field order and throws on the first one that is missing. If all five
 * are found, it casts them and the RelativeLayout root into the new instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.ProfileImageView;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanProfileBinding {
    public final ImageView backgroundImage;
    public final View backgroundOverlay;
    public final ProfileImageView image;
    public final TextView subtitle;
    public final TextView title;
    /**
     * Holds the same object that getRoot and getRootView return; getRoot only widens its type to
     * View.
     */
    private final RelativeLayout rootView;

    public final View getRoot() {
        return this.getRootView();
    }

    private RowSpotmanProfileBinding(RelativeLayout rootView, ImageView backgroundImage, View backgroundOverlay, ProfileImageView image, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundOverlay = backgroundOverlay;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no container layout params and is not
     * attached.
     */
    public static RowSpotmanProfileBinding inflate(LayoutInflater inflater) {
        return RowSpotmanProfileBinding.inflate(inflater, null, false);
    }

    public static RowSpotmanProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a parent only supplies layout params. A true
        // attachToParent with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.row_spotman_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowSpotmanProfileBinding.bind(root);
    }

    public static RowSpotmanProfileBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // id is reassigned before each lookup, so when a break leaves this block it names the
        // child that was not found.
        missingId: {
            View backgroundImage;
            id = R.id.backgroundImage;
            backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage != null) {
                id = R.id.backgroundOverlay;
                View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
                if (backgroundOverlay != null) {
                    View image;
                    id = R.id.image;
                    image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        View subtitle;
                        id = R.id.subtitle;
                        subtitle = ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            View title;
                            id = R.id.title;
                            title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The casts throw ClassCastException if a view with a matching id
                                // has another type, or if the root is not a RelativeLayout.
                                return new RowSpotmanProfileBinding((RelativeLayout) rootView, (ImageView) backgroundImage, backgroundOverlay, (ProfileImageView) image, (TextView) subtitle, (TextView) title);
                            }
                            break missingId;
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
        // For example, if only title is missing, the first four lookups succeed, id ends as
        // R.id.title, and that id's resource name is put into the exception message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
