/*
 * Binds the dialog_video_call_full layout: inflate builds the tree, and bind resolves leave,
 * subtitle and title in that order, returning a binding only when all three exist.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of R.layout.dialog_video_call_full. leave, subtitle and title are required, and
 * the root must be a ConstraintLayout.
 */
public final class DialogVideoCallFullBinding {
    public final Button leave;
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * getRoot and getRoot_2 hand back the same root, typed as View and as ConstraintLayout
     * respectively.
     */
    public final View getRoot() {
        return this.rootView;
    }

    private DialogVideoCallFullBinding(ConstraintLayout rootView, Button leave, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.leave = leave;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public static DialogVideoCallFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only shapes its layout params;
     * addView follows only when attachToParent is true, and parent must then be non-null.
     */
    public static DialogVideoCallFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_video_call_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVideoCallFullBinding bind(View rootView) {
        // i is updated before each lookup, so after a miss it holds that view's ID; e.g. an absent
        // subtitle gives a message ending with the subtitle resource name, and title is not
        // searched.
        int i = R.id.leave;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.leave);
        if (button != null) {
            i = R.id.subtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (textView != null) {
                i = R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (textView2 != null) {
                    // The ConstraintLayout cast runs last, so missing children are reported before
                    // a wrong root type.
                    return new DialogVideoCallFullBinding((ConstraintLayout) rootView, button, textView, textView2);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
