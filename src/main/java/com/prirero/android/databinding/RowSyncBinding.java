/*
 * Wraps the row_sync layout in an object with final, typed fields. The inflate overloads build the
 * tree and call bind. bind looks up horizontalDivider, image and title in that order and reports
 * the first one that is absent. It also casts the root to RootLayout and stores it twice, once as
 * relativeLayout and once as rootView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.RootLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSyncBinding {
    /**
     * Kept as a plain View because bind applies no cast to it.
     */
    public final View horizontalDivider;
    public final ImageView image;
    /**
     * The root itself, filled by the same cast result as rootView; it is not a child found by id.
     */
    public final RootLayout relativeLayout;
    public final TextView title;
    private final RootLayout rootView;

    public final View getRoot() {
        return this.getRootView();
    }

    private RowSyncBinding(RootLayout rootView, View horizontalDivider, ImageView image, RootLayout relativeLayout, TextView title) {
        this.rootView = rootView;
        this.horizontalDivider = horizontalDivider;
        this.image = image;
        this.relativeLayout = relativeLayout;
        this.title = title;
    }

    public final RootLayout getRootView() {
        return this.rootView;
    }

    public static RowSyncBinding inflate(LayoutInflater inflater) {
        return RowSyncBinding.inflate(inflater, null, false);
    }

    public static RowSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so parent only supplies layout params. The
        // addView below attaches the row and throws if parent is null while attachToParent is
        // true.
        View root = inflater.inflate(R.layout.row_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowSyncBinding.bind(root);
    }

    public static RowSyncBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // id keeps the last id tried, so a break from any depth carries the failing id to the
        // error below.
        missingId: {
            View horizontalDivider;
            id = R.id.horizontalDivider;
            horizontalDivider = ViewBindings.findChildViewById(rootView, id);
            if (horizontalDivider != null) {
                View image;
                id = R.id.image;
                image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    // Cast only after horizontalDivider and image are found; a root that is not a
                    // RootLayout then throws ClassCastException.
                    RootLayout relativeLayout = (RootLayout) rootView;
                    View title;
                    id = R.id.title;
                    title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new RowSyncBinding(relativeLayout, horizontalDivider, (ImageView) image, relativeLayout, (TextView) title);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId;
        // For example, if image is absent, horizontalDivider passes, id stays R.id.image, and the
        // exception carries that id's resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
