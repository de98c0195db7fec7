/*
 * Binds the edit_text layout by inflating it or taking an already inflated view, then finding five
 * required children by ID and keeping them in final fields beside the FrameLayout root. Both
 * inflate overloads end in bind, so every instance passes the same checks. bind either returns a
 * complete binding or throws, never a partial one.
 */
package com.prirero.android.databinding;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.grainger.nssm2020.R;


public final class EditTextBinding {
    private final FrameLayout rootView;

    public final LinearLayout container;

    public final View divider;

    public final AutoCompleteTextView editText;

    public final ImageView icon;

    public final ProgressBar progressBar;

    /**
     * Returns the same FrameLayout as getRootView, widened to View for callers that need only a
     * generic view.
     */
    public final View getRoot() {
        return ((View) this.rootView);
    }

    private EditTextBinding(
            final FrameLayout rootView,
            final LinearLayout container,
            final View divider,
            final AutoCompleteTextView editText,
            final ImageView icon,
            final ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.editText = editText;
        this.icon = icon;
        this.progressBar = progressBar;
    }

    @NonNull
    public final FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static EditTextBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.edit_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EditTextBinding bind(@NonNull final View view) {
        // Holds the ID being looked up, so after a failed lookup it still names the missing view.
        int id;
        id = R.id.container;
        final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = R.id.edit_text;
                final AutoCompleteTextView editText = (AutoCompleteTextView) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = R.id.icon;
                    final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        id = R.id.progressBar;
                        final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            // The root is cast only once all five lookups succeed; a root that is
                            // not a FrameLayout fails here with ClassCastException.
                            return new EditTextBinding(
                                    (FrameLayout) view,
                                    container,
                                    divider,
                                    editText,
                                    icon,
                                    progressBar
                            );
                        }
                    }
                }
            }
        }
        // Example: if container and divider are found but edit_text is not, id still equals
        // R.id.edit_text, so the message ends with a name of the form package:id/edit_text.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
