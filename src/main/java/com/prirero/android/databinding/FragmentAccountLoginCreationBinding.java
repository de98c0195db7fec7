/*
 * Binds the fragment_account_login_creation layout: a ScrollView root and eight required children.
 * The children are a button, two LinearLayout containers, two TextInputLayout inputs each with a
 * TextView description, and a progress bar. inflate produces the view tree and passes it to bind,
 * which checks the children in a fixed order and builds the binding only when all eight are
 * present. The first absent child ends the call with a NullPointerException naming its resource,
 * and the ScrollView cast of the root happens last.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once by the private constructor; the class adds no behaviour beyond
 * exposing these references.
 */
public final class FragmentAccountLoginCreationBinding {
    private final ScrollView rootView;

    public final Button button;

    public final LinearLayout formContainer;

    public final TextView passwordConfirmDescriptionTextView;

    /**
     * Held as a TextInputLayout, so the cast in bind fails with ClassCastException if the view
     * with this ID is of another type.
     */
    public final TextInputLayout passwordConfirmTextInput;

    public final TextView passwordDescriptionTextView;

    public final TextInputLayout passwordTextInput;

    public final ProgressBar progressBar;

    public final LinearLayout prireRoPolicyContainer;

    /**
     * Returns the ScrollView root as a View, the same object that getRootView returns with its
     * concrete type.
     */
    public final View getRoot() {
        return ((View) this.rootView);
    }

    private FragmentAccountLoginCreationBinding(
            final ScrollView rootView,
            final Button button,
            final LinearLayout formContainer,
            final TextView passwordConfirmDescriptionTextView,
            final TextInputLayout passwordConfirmTextInput,
            final TextView passwordDescriptionTextView,
            final TextInputLayout passwordTextInput,
            final ProgressBar progressBar,
            final LinearLayout prireRoPolicyContainer
    ) {
        this.rootView = rootView;
        this.button = button;
        this.formContainer = formContainer;
        this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
        this.passwordConfirmTextInput = passwordConfirmTextInput;
        this.passwordDescriptionTextView = passwordDescriptionTextView;
        this.passwordTextInput = passwordTextInput;
        this.progressBar = progressBar;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
    }

    @NonNull
    public final ScrollView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAccountLoginCreationBinding inflate(@NonNull final LayoutInflater inflater) {
        // Leaves the root detached and without parent layout parameters, so the caller is
        // responsible for adding it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountLoginCreationBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The false argument keeps the inflater from attaching, so parent only supplies layout
        // parameters. The later addView is the sole attachment point, and a null parent with
        // attachToParent true fails there with NullPointerException.
        View view = inflater.inflate(R.layout.fragment_account_login_creation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentAccountLoginCreationBinding bind(@NonNull final View view) {
        // Remembers the ID last searched for, which the failure path turns into a resource name.
        int id;
        // Lookups run button, formContainer, the confirm description and input, the password
        // description and input, progressBar, then prireRoPolicyContainer; this order determines
        // which ID is reported when several are absent.
        id = R.id.button;
        final Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.formContainer;
            final LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (formContainer != null) {
                id = R.id.passwordConfirmDescriptionTextView;
                final TextView passwordConfirmDescriptionTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (passwordConfirmDescriptionTextView != null) {
                    id = R.id.passwordConfirmTextInput;
                    final TextInputLayout passwordConfirmTextInput = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                    if (passwordConfirmTextInput != null) {
                        id = R.id.passwordDescriptionTextView;
                        final TextView passwordDescriptionTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (passwordDescriptionTextView != null) {
                            id = R.id.passwordTextInput;
                            final TextInputLayout passwordTextInput = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (passwordTextInput != null) {
                                id = R.id.progressBar;
                                final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.prireRoPolicyContainer;
                                    final LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (prireRoPolicyContainer != null) {
                                        // All eight references are non-null when this runs; the
                                        // root cast to ScrollView is the final check and throws
                                        // ClassCastException for any other root type.
                                        return new FragmentAccountLoginCreationBinding(
                                                (ScrollView) view,
                                                button,
                                                formContainer,
                                                passwordConfirmDescriptionTextView,
                                                passwordConfirmTextInput,
                                                passwordDescriptionTextView,
                                                passwordTextInput,
                                                progressBar,
                                                prireRoPolicyContainer
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything up to passwordTextInput is present but progressBar is missing, id
        // equals R.id.progressBar here, and getResourceName yields a name of the form
        // package:id/progressBar for the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
