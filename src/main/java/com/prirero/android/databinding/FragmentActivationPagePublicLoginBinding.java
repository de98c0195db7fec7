/*
 * Binds the public login activation page layout, whose root is a LinearLayout, to typed references
 * for a button and a text view. The inflate overloads build the tree from the layout resource and
 * pass the root to bind. bind looks up both ids in turn and either returns the binding or throws,
 * naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPagePublicLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView text;

    private FragmentActivationPagePublicLoginBinding(@NonNull LinearLayout rootView,
            @NonNull Button button, @NonNull TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPagePublicLoginBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPagePublicLoginBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout's root as the view passed to bind; an
        // attachToParent of true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_activation_page_public_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPagePublicLoginBinding bind(@NonNull View rootView) {
        // If button is missing, id still holds the button id at the break and text is not looked
        // up, so the message reports only button.
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a LinearLayout.
            return new FragmentActivationPagePublicLoginBinding((LinearLayout) rootView, button, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
