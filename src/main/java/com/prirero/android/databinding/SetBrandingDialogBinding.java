/*
 * Binds a dialog layout with a LinearLayout root containing a TextInputEditText, a nested
 * LinearLayout, two Buttons, a ProgressBar, a Space and a TextView. Inflating through either
 * overload or binding an existing view both go through bind. bind resolves seven children in a
 * fixed order and creates the binding only when all are present. A missing child produces a
 * NullPointerException that names the first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances hold final references to one inflated view tree, and the constructor is private, so
 * inflate and bind are the only entry points.
 */
public final class SetBrandingDialogBinding {
    private final LinearLayout rootView;

    public final TextInputEditText brandingTextInputEditText;

    public final LinearLayout buttonPanel;

    public final Button cancel;

    public final Button ok;

    public final ProgressBar progressBar;

    public final Space spacer;

    public final TextView subtitleTextView;

    /**
     * Hands back the LinearLayout root from getRoot_2 typed as View.
     */
    public final View getRoot() {
        return this.getRoot_2();
    }

    private SetBrandingDialogBinding(@androidx.annotation.NonNull final LinearLayout rootView, @androidx.annotation.NonNull final TextInputEditText brandingTextInputEditText, @androidx.annotation.NonNull final LinearLayout buttonPanel, @androidx.annotation.NonNull final Button cancel, @androidx.annotation.NonNull final Button ok, @androidx.annotation.NonNull final ProgressBar progressBar, @androidx.annotation.NonNull final Space spacer, @androidx.annotation.NonNull final TextView subtitleTextView) {
        this.rootView = rootView;
        this.brandingTextInputEditText = brandingTextInputEditText;
        this.buttonPanel = buttonPanel;
        this.cancel = cancel;
        this.ok = ok;
        this.progressBar = progressBar;
        this.spacer = spacer;
        this.subtitleTextView = subtitleTextView;
    }

    @androidx.annotation.NonNull
    public final LinearLayout getRoot_2() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static SetBrandingDialogBinding inflate(@androidx.annotation.NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SetBrandingDialogBinding inflate(@androidx.annotation.NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.set_branding_dialog, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @androidx.annotation.NonNull
    public static SetBrandingDialogBinding bind(@androidx.annotation.NonNull final View view) {
        // id of the first required view that is missing
        int n = R.id.brandingTextInputEditText;
        // Lookups go brandingTextInputEditText, buttonPanel, cancel, ok, progressBar, spacer,
        // subtitleTextView. The first null result stops the search, and its branch records that id
        // in n.
        final TextInputEditText editText = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.brandingTextInputEditText);
        if (editText != null) {
            final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.buttonPanel);
            if (linearLayout != null) {
                final Button button = (Button)ViewBindings.findChildViewById(view, R.id.cancel);
                if (button != null) {
                    final Button button2 = (Button)ViewBindings.findChildViewById(view, R.id.ok);
                    if (button2 != null) {
                        final ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            // Example: if the first five children exist but spacer is missing, n
                            // becomes R.id.spacer and subtitleTextView is never searched.
                            final Space space = (Space)ViewBindings.findChildViewById(view, R.id.spacer);
                            if (space != null) {
                                final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.subtitleTextView);
                                if (textView != null) {
                                    // Built only after all seven lookups succeed. The root is cast
                                    // to LinearLayout, and the first Button found is cancel, the
                                    // second ok, matching the constructor parameters.
                                    return new SetBrandingDialogBinding((LinearLayout)view, editText, linearLayout, button, button2, progressBar, space, textView);
                                }
                                n = R.id.subtitleTextView;
                            }
                            else {
                                n = R.id.spacer;
                            }
                        }
                        else {
                            n = R.id.progressBar;
                        }
                    }
                    else {
                        n = R.id.ok;
                    }
                }
                else {
                    n = R.id.cancel;
                }
            }
            else {
                n = R.id.buttonPanel;
            }
        }
        // Only a failed lookup reaches this point. n starts at R.id.brandingTextInputEditText so
        // that a miss on the very first lookup, which runs no else branch, still reports a real
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
