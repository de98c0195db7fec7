/*
 * Binds the button_toolbar layout, whose LinearLayout root also serves as the container field.
 * bind requires a button and an image_button beneath the root and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;


public final class ButtonToolbarBinding {
    public final Button button;
    public final LinearLayout container;
    public final ImageButton imageButton;
    private final LinearLayout rootView;

    public final View getRoot() {
        return this.rootView;
    }

    private ButtonToolbarBinding(LinearLayout rootView, Button button, LinearLayout container, ImageButton imageButton) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.imageButton = imageButton;
    }

    public final LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static ButtonToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds root to parent only when attachToParent is true;
     * parent must be non-null in that case.
     */
    public static ButtonToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonToolbarBinding bind(View rootView) {
        int i = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            // The root is cast only once button is found, so a missing button is reported even if
            // the root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) rootView;
            // i2 is copied into i only when image_button is missing; e.g. if button is found but
            // image_button is absent, the message names image_button.
            int i2 = R.id.image_button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.image_button);
            if (imageButton != null) {
                return new ButtonToolbarBinding(linearLayout, button, linearLayout, imageButton);
            }
            i = i2;
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
