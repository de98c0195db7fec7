/*
 * Binds the event_policy_dialog_bottom_bar layout, a LinearLayout root that also stands in for
 * buttonPanel, together with its cancel and OK buttons. Callers either inflate the layout or pass
 * an existing view to bind. Both paths end with the same required-view checks, and a binding is
 * returned only when both buttons exist.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class EventPolicyDialogBottomBarBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView; both fields come from the one cast of the root in bind.
     */
    public final LinearLayout buttonPanel;

    public final Button cancelButton;

    public final Button okButton;

    public final View getRoot() {
        return ((View) this.rootView);
    }

    private EventPolicyDialogBottomBarBinding(
            final LinearLayout rootView,
            final LinearLayout buttonPanel,
            final Button cancelButton,
            final Button okButton
    ) {
        this.rootView = rootView;
        this.buttonPanel = buttonPanel;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static EventPolicyDialogBottomBarBinding inflate(@NonNull final LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventPolicyDialogBottomBarBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates detached, then adds the view to parent only when asked; passing attachToParent
        // true with a null parent makes addView throw NullPointerException.
        View view = inflater.inflate(R.layout.event_policy_dialog_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EventPolicyDialogBottomBarBinding bind(@NonNull final View view) {
        int id;
        // The root doubles as buttonPanel and needs no lookup, so only the two buttons can be
        // reported missing. A root that is not a LinearLayout fails here, before any lookup.
        final LinearLayout buttonPanel = (LinearLayout) view;
        id = R.id.cancel_button;
        final Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
        if (cancelButton != null) {
            id = R.id.ok_button;
            final Button okButton = (Button) ViewBindings.findChildViewById(view, id);
            if (okButton != null) {
                return new EventPolicyDialogBottomBarBinding(
                        buttonPanel,
                        buttonPanel,
                        cancelButton,
                        okButton
                );
            }
        }
        // Reached only when a button lookup returns null; id then holds cancel_button if the first
        // lookup failed, or ok_button if only the second did.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
