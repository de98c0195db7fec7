/*
 * Binds the standard activation page layout, rooted at a RootLayout, to typed references for a
 * logo, a description, a next button, a text view and a text input. The inflate overloads build
 * the tree from the layout resource and pass the root to bind. bind checks the five ids in a fixed
 * order and returns a binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

import o.RootLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageStandardBinding implements ViewBinding {
    @NonNull
    private final RootLayout rootView;

    @NonNull
    public final ImageView accountLogo;

    @NonNull
    public final TextView description;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TextView text;

    /**
     * Wraps the input field; its EditText is reached through getEditText().
     */
    @NonNull
    public final TextInputLayout textInput;

    /**
     * Reached only from bind once every lookup has succeeded, so no field is null.
     */
    private FragmentActivationPageStandardBinding(@NonNull RootLayout rootView,
            @NonNull ImageView accountLogo, @NonNull TextView description,
            @NonNull Button nextButton, @NonNull TextView text,
            @NonNull TextInputLayout textInput) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.description = description;
        this.nextButton = nextButton;
        this.text = text;
        this.textInput = textInput;
    }

    @Override
    @NonNull
    public RootLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root's own layout params are not applied, and the caller
        // attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's root for bind; an
        // attachToParent of true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_activation_page_standard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivationPageStandardBinding bind(@NonNull View rootView) {
        // The current lookup's id stays in id, so a break reports the right view. For example,
        // with nextButton absent the message names nextButton, and text and textInput go
        // unchecked.
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.accountLogo;
            ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountLogo == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textInput;
            TextInputLayout textInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            return new FragmentActivationPageStandardBinding((RootLayout) rootView, accountLogo,
                    description, nextButton, text, textInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
