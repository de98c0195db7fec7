/*
 * Binds the in_app_notification_layout layout: a LinearLayout root that also serves as
 * inAppNotificationBottomSheet. Inside it are a RelativeLayout container, an ImageView, and title
 * and subtitle TextViews. inflate hands the inflated root to bind, which casts the root and
 * resolves the four children in order. Only then does bind call the private constructor, so every
 * field of a built instance holds a view, and rootView and inAppNotificationBottomSheet are the
 * same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class InAppNotificationLayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child: bind fills it with the root, so it is the object getRoot_2 returns.
     */
    @NonNull
    public final LinearLayout inAppNotificationBottomSheet;

    @NonNull
    public final RelativeLayout inAppNotificationContainer;

    @NonNull
    public final ImageView inAppNotificationImage;

    @NonNull
    public final TextView inAppNotificationSubtitle;

    @NonNull
    public final TextView inAppNotificationTitle;

    /**
     * Private; bind is the only caller and passes the root as both the first and second arguments.
     */
    private InAppNotificationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout inAppNotificationBottomSheet,
            @NonNull RelativeLayout inAppNotificationContainer,
            @NonNull ImageView inAppNotificationImage,
            @NonNull TextView inAppNotificationSubtitle,
            @NonNull TextView inAppNotificationTitle) {
        this.rootView = rootView;
        this.inAppNotificationBottomSheet = inAppNotificationBottomSheet;
        this.inAppNotificationContainer = inAppNotificationContainer;
        this.inAppNotificationImage = inAppNotificationImage;
        this.inAppNotificationSubtitle = inAppNotificationSubtitle;
        this.inAppNotificationTitle = inAppNotificationTitle;
    }

    /**
     * Delegates to getRoot_2; both return the bottom-sheet root.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does when attachToParent is true, which
        // requires a non-null parent. bind therefore always receives the layout root.
        View root = inflater.inflate(R.layout.in_app_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InAppNotificationLayoutBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when children are also missing. The root needs no id and
            // cannot be reported missing.
            LinearLayout inAppNotificationBottomSheet = (LinearLayout) rootView;

            id = R.id.inAppNotificationContainer;
            RelativeLayout inAppNotificationContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationContainer == null) {
                break missingId;
            }

            id = R.id.inAppNotificationImage;
            ImageView inAppNotificationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationImage == null) {
                break missingId;
            }

            id = R.id.inAppNotificationSubtitle;
            TextView inAppNotificationSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationSubtitle == null) {
                break missingId;
            }

            id = R.id.inAppNotificationTitle;
            TextView inAppNotificationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationTitle == null) {
                break missingId;
            }

            return new InAppNotificationLayoutBinding((LinearLayout) rootView,
                    inAppNotificationBottomSheet, inAppNotificationContainer, inAppNotificationImage,
                    inAppNotificationSubtitle, inAppNotificationTitle);
        }
        // For example, with the container and image found and the subtitle absent, id was last set
        // to R.id.inAppNotificationSubtitle. The title is then never looked up, and the message
        // names the subtitle id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
