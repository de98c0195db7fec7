/*
 * Binds the event_policy_dialog layout, whose RelativeLayout root also serves as the mainContainer
 * view. inflate builds the view tree and hands it to bind, which checks for the legal and policy
 * children and wraps them together with the root. A missing child ends in a NullPointerException
 * naming its resource ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class EventPolicyDialogBinding {
    private final RelativeLayout rootView;

    public final LinearLayout legalContainer;

    /**
     * Refers to the same object as rootView, since bind passes the root for both.
     */
    public final RelativeLayout mainContainer;

    public final ScrollView policyContainer;

    public final View getRoot() {
        return ((View) this.rootView);
    }

    private EventPolicyDialogBinding(
            final RelativeLayout rootView,
            final LinearLayout legalContainer,
            final RelativeLayout mainContainer,
            final ScrollView policyContainer
    ) {
        this.rootView = rootView;
        this.legalContainer = legalContainer;
        this.mainContainer = mainContainer;
        this.policyContainer = policyContainer;
    }

    @NonNull
    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static EventPolicyDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventPolicyDialogBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // When a parent is given, it only shapes layout parameters here; attaching is done
        // separately, and it happens before bind runs.
        View view = inflater.inflate(R.layout.event_policy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EventPolicyDialogBinding bind(@NonNull final View view) {
        int id;
        id = R.id.legalContainer;
        final LinearLayout legalContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (legalContainer != null) {
            // The root is cast only after legalContainer is found, so a missing legalContainer is
            // reported before a wrong root type could raise ClassCastException.
            final RelativeLayout mainContainer = (RelativeLayout) view;
            id = R.id.policy_container;
            final ScrollView policyContainer = (ScrollView) ViewBindings.findChildViewById(view, id);
            if (policyContainer != null) {
                return new EventPolicyDialogBinding(
                        mainContainer,
                        legalContainer,
                        mainContainer,
                        policyContainer
                );
            }
        }
        // Example: if legalContainer is found but policy_container is absent, id stays at
        // R.id.policy_container, and the message reports it by resource name.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
