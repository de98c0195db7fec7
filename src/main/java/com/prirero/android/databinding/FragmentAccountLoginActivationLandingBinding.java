/*
 * Binds the fragment_account_login_activation_landing layout: a LinearLayout root with one button
 * and three text views. It inflates the layout or accepts an existing view tree, checks that
 * button, description, loginManually and title all exist, and returns them together with the root.
 * The first one not found stops the process with a NullPointerException carrying its resource
 * name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLoginActivationLandingBinding {
    private final LinearLayout rootView;

    public final Button button;

    public final TextView description;

    public final TextView loginManually;

    public final TextView title;

    /**
     * Widens the LinearLayout root to View; it is the same object that getRootView returns.
     */
    public final View getRoot() {
        return ((View) this.rootView);
    }

    private FragmentAccountLoginActivationLandingBinding(
            final LinearLayout rootView,
            final Button button,
            final TextView description,
            final TextView loginManually,
            final TextView title
    ) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.loginManually = loginManually;
        this.title = title;
    }

    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAccountLoginActivationLandingBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the inflated root keeps no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountLoginActivationLandingBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates without attaching; when attachToParent is true, the view is added to parent
        // afterwards, before its children are bound.
        View view = inflater.inflate(R.layout.fragment_account_login_activation_landing, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentAccountLoginActivationLandingBinding bind(@NonNull final View view) {
        // Reassigned before each lookup, so the failure path below reads the last ID tried.
        int id;
        id = R.id.button;
        final Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.description;
            final TextView description = (TextView) ViewBindings.findChildViewById(view, id);
            if (description != null) {
                id = R.id.loginManually;
                final TextView loginManually = (TextView) ViewBindings.findChildViewById(view, id);
                if (loginManually != null) {
                    id = R.id.title;
                    final TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        // The root is cast only after all four lookups succeed; a root that is not
                        // a LinearLayout throws ClassCastException at this point.
                        return new FragmentAccountLoginActivationLandingBinding(
                                (LinearLayout) view,
                                button,
                                description,
                                loginManually,
                                title
                        );
                    }
                }
            }
        }
        // Example: a layout that lacks title but has the other three reaches here with id equal to
        // R.id.title.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
