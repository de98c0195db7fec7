/*
 * Groups the views of the row_spotman_new_profile layout into one object with final, typed fields,
 * so callers reach each child without their own lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds the required children by id, stops at the first one
 * that is null, and casts each to its field type. bind is public, so it can also wrap a tree
 * inflated elsewhere, such as a recycled row.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.ProfileImageView;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanNewProfileBinding {
    public final ImageView backgroundImage;
    public final View backgroundOverlay;
    public final ProfileImageView image;
    /**
     * Not looked up as a child: bind fills it with the root view itself, so it and rootView hold
     * the same FrameLayout.
     */
    public final FrameLayout profileContainer;
    public final TextView subtitle;
    public final TextView title;
    private final FrameLayout rootView;

    public final View getRoot() {
        return this.getRootView();
    }

    private RowSpotmanNewProfileBinding(FrameLayout rootView, ImageView backgroundImage, View backgroundOverlay, ProfileImageView image, FrameLayout profileContainer, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundOverlay = backgroundOverlay;
        this.image = image;
        this.profileContainer = profileContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static RowSpotmanNewProfileBinding inflate(LayoutInflater inflater) {
        return RowSpotmanNewProfileBinding.inflate(inflater, null, false);
    }

    public static RowSpotmanNewProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only supplies layout params.
        // Attaching is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.row_spotman_new_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowSpotmanNewProfileBinding.bind(root);
    }

    public static RowSpotmanNewProfileBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // id always holds the last id looked up, so a break from any nesting level leaves the
        // missing child's id in it for the message below.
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
                        // The root is cast only after three lookups have passed, so a root that is
                        // not a FrameLayout fails here with ClassCastException rather than the
                        // missing-view error.
                        FrameLayout profileContainer = (FrameLayout) rootView;
                        View subtitle;
                        id = R.id.subtitle;
                        subtitle = ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            View title;
                            id = R.id.title;
                            title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new RowSpotmanNewProfileBinding(profileContainer, (ImageView) backgroundImage, backgroundOverlay, (ProfileImageView) image, profileContainer, (TextView) subtitle, (TextView) title);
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
        // For example, if backgroundOverlay is absent, id is still R.id.backgroundOverlay, and the
        // message ends with that id's full resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
