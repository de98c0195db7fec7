/*
 * Binds the button layout: inflate builds the view tree, and bind resolves divider, icon and text
 * beneath it, in that order, into final fields alongside the root.
 */
package com.prirero.android.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;


/**
 * Holds the views of R.layout.button. The root must be a
 * ConstraintLayout, and divider, icon and
 * text are all required.
 */
public final class ButtonBinding {
    public final View divider;
    public final ImageView icon;
    private final ConstraintLayout rootView;
    public final TextView text;

    /**
     * getRoot and getRoot_2 return the same object; only the declared return type differs.
     */
    public final View getRoot() {
        return this.rootView;
    }

    private ButtonBinding(ConstraintLayout rootView, View divider, ImageView icon, TextView text) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.text = text;
    }

    public final ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public static ButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params during inflation and is only added to when attachToParent
     * is true, which then needs a non-null parent.
     */
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonBinding bind(View rootView) {
        // i tracks the ID currently being searched; e.g. if icon is missing, i is R.id.icon when
        // control reaches the throw, so the message ends with that resource name.
        int i = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (dividerView != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (imageView != null) {
                i = R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
                if (textView != null) {
                    // The ConstraintLayout cast happens only after all three children are found,
                    // so a missing child is reported before a wrong root type.
                    return new ButtonBinding((ConstraintLayout) rootView, dividerView, imageView, textView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
