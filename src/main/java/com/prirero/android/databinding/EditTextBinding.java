package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.grainger.nssm2020.R;

import o.RootView;
import o.ViewFinder;

/**
 * Holds typed references to the five required child views of one inflated layout plus its root.
 * Every field is set once in the constructor and none is ever null.
 */
public final class EditTextBinding {
    private final RootView rootView;

    public final LinearLayout container;

    public final View divider;

    public final AutoCompleteTextView editText;

    public final ImageView icon;

    public final ProgressBar progressBar;

    public final View getRoot() {
        return ((View) this.rootView);
    }

    private EditTextBinding(
            final RootView rootView,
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
    public final RootView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static EditTextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflated with attachToRoot false even when attaching, so the returned view is the layout
        // root and not the parent. It is added below instead. Passing attachToParent true with a
        // null parent fails at addView.
        View view = inflater.inflate(2131624050, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EditTextBinding bind(@NonNull final View view) {
        // id always holds the ID of the last lookup, so when a lookup returns null the exception
        // names that view. Lookups run in field order and stop at the first missing one.
        int id;
        id = R.id.container;
        final LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (container != null) {
            id = R.id.divider;
            final View divider = ViewFinder.findChildViewById(view, id);
            if (divider != null) {
                id = R.id.edit_text;
                final AutoCompleteTextView editText = (AutoCompleteTextView) ViewFinder.findChildViewById(view, id);
                if (editText != null) {
                    id = R.id.icon;
                    final ImageView icon = (ImageView) ViewFinder.findChildViewById(view, id);
                    if (icon != null) {
                        id = R.id.progressBar;
                        final ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                        if (progressBar != null) {
                            return new EditTextBinding(
                                    (RootView) view,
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
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
