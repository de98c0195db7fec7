/*
 * Binds the dialog_video_call_hang_up layout: bind finds hang_up, stay, subtitle and title beneath
 * the root, in that order, and packs them with the root into one final object. The first view not
 * found ends the search with a NullPointerException naming it.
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
 * Holds the views of R.layout.dialog_video_call_hang_up. hangUp, stay, subtitle and title are all
 * required, and the root must be a
 * ConstraintLayout.
 */
public final class DialogVideoCallHangUpBinding {
    /**
     * Looked up under R.id.hang_up.
     */
    public final Button hangUp;
    private final ConstraintLayout rootView;
    public final Button stay;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return this.rootView;
    }

    private DialogVideoCallHangUpBinding(ConstraintLayout rootView, Button hangUp, Button stay, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.hangUp = hangUp;
        this.stay = stay;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public static DialogVideoCallHangUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent for layout params without attaching; the view is added only when
     * attachToParent is true, which requires a non-null parent.
     */
    public static DialogVideoCallHangUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_video_call_hang_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVideoCallHangUpBinding bind(View rootView) {
        // i follows the ID being searched; e.g. if stay is missing, i is R.id.stay when control
        // reaches the throw, and subtitle and title are never searched.
        int i = R.id.hang_up;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.hang_up);
        if (button != null) {
            i = R.id.stay;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, R.id.stay);
            if (button2 != null) {
                i = R.id.subtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                if (textView != null) {
                    i = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout only after all four lookups
                        // succeed, so a root of another type fails with ClassCastException here.
                        return new DialogVideoCallHangUpBinding((ConstraintLayout) rootView, button, button2, textView, textView2);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
