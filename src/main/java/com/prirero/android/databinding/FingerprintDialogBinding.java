/*
 * Binds the fingerprint_dialog layout to a cancel button, a hint text, an icon, an alert text and
 * a second button; its LinearLayout root doubles as the fingerprintDialog field. bind checks the
 * five children in a fixed order and casts the root once cancel is found. It then returns a
 * binding that holds the root twice, as rootView and as fingerprintDialog. Any missing child ends
 * binding with a NullPointerException naming that child's resource ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class FingerprintDialogBinding {
    private final LinearLayout rootView;

    public final Button cancel;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so it is always identical to
     * rootView.
     */
    public final LinearLayout fingerprintDialog;

    public final TextView fingerprintHint;

    public final ImageView fingerprintIcon;

    public final TextView noFingerprintAlertTextView;

    public final Button useMasterButton;

    public final View getRoot() {
        return ((View) this.rootView);
    }

    private FingerprintDialogBinding(
            final LinearLayout rootView,
            final Button cancel,
            final LinearLayout fingerprintDialog,
            final TextView fingerprintHint,
            final ImageView fingerprintIcon,
            final TextView noFingerprintAlertTextView,
            final Button useMasterButton
    ) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.fingerprintDialog = fingerprintDialog;
        this.fingerprintHint = fingerprintHint;
        this.fingerprintIcon = fingerprintIcon;
        this.noFingerprintAlertTextView = noFingerprintAlertTextView;
        this.useMasterButton = useMasterButton;
    }

    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static FingerprintDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FingerprintDialogBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passing the parent lets the inflater build layout parameters for it even when it is not
        // attached; attachment is left to the addView call.
        View view = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FingerprintDialogBinding bind(@NonNull final View view) {
        // Set before each lookup so that, on failure, it identifies the child that was not found.
        int id;
        id = R.id.cancel;
        final Button cancel = (Button) ViewBindings.findChildViewById(view, id);
        if (cancel != null) {
            // This cast runs only after cancel is found; if cancel is missing, the error reports
            // R.id.cancel before the root type is ever checked.
            final LinearLayout fingerprintDialog = (LinearLayout) view;
            id = R.id.fingerprintHint;
            final TextView fingerprintHint = (TextView) ViewBindings.findChildViewById(view, id);
            if (fingerprintHint != null) {
                id = R.id.fingerprintIcon;
                final ImageView fingerprintIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (fingerprintIcon != null) {
                    id = R.id.noFingerprintAlertTextView;
                    final TextView noFingerprintAlertTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (noFingerprintAlertTextView != null) {
                        id = R.id.use_master_button;
                        final Button useMasterButton = (Button) ViewBindings.findChildViewById(view, id);
                        if (useMasterButton != null) {
                            return new FingerprintDialogBinding(
                                    fingerprintDialog,
                                    cancel,
                                    fingerprintDialog,
                                    fingerprintHint,
                                    fingerprintIcon,
                                    noFingerprintAlertTextView,
                                    useMasterButton
                            );
                        }
                    }
                }
            }
        }
        // Example: with cancel, fingerprintHint and fingerprintIcon found but
        // noFingerprintAlertTextView missing, id is R.id.noFingerprintAlertTextView when control
        // falls out of the nested checks, and the thrown message names it.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
