/*
 * Binds the feed_admin_button layout, a LinearLayout root holding an image and a text label.
 * Lookups go through ViewFinder.findChildViewById, and any null result stops binding with a
 * NullPointerException that names the resource of the missing ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.grainger.nssm2020.R;

import o.ViewFinder;

/**
 * Nothing changes after construction: the private constructor sets all three final fields and
 * nothing reassigns them.
 */
public final class FeedAdminButtonBinding {
    private final LinearLayout rootView;

    public final ImageView feedModeratorActionImage;

    public final TextView feedModeratorActionLabel;

    public final View getRoot() {
        return ((View) this.rootView);
    }

    private FeedAdminButtonBinding(
            final LinearLayout rootView,
            final ImageView feedModeratorActionImage,
            final TextView feedModeratorActionLabel
    ) {
        this.rootView = rootView;
        this.feedModeratorActionImage = feedModeratorActionImage;
        this.feedModeratorActionLabel = feedModeratorActionLabel;
    }

    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static FeedAdminButtonBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedAdminButtonBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The layout is inflated against parent but not attached by the inflater; when attachment
        // is requested, it is a plain addView on parent.
        View view = inflater.inflate(R.layout.feed_admin_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FeedAdminButtonBinding bind(@NonNull final View view) {
        // Tracks the ID of the current lookup; it is read only on the failure path to build the
        // error message.
        int id;
        id = R.id.feedModeratorActionImage;
        final ImageView feedModeratorActionImage = (ImageView) ViewFinder.findChildViewById(view, id);
        if (feedModeratorActionImage != null) {
            id = R.id.feedModeratorActionLabel;
            final TextView feedModeratorActionLabel = (TextView) ViewFinder.findChildViewById(view, id);
            if (feedModeratorActionLabel != null) {
                // The root is cast to LinearLayout only here, after both children are found, so a
                // wrong root type surfaces as ClassCastException rather than as the missing-view
                // error.
                return new FeedAdminButtonBinding(
                        (LinearLayout) view,
                        feedModeratorActionImage,
                        feedModeratorActionLabel
                );
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
