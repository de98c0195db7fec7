/*
 * Binds the filter_expandable_list_row layout: a RelativeLayout root plus four required children,
 * namely a LinearLayout container, two text labels and an image. inflate creates the view and
 * forwards it to bind, which looks the children up one by one and stops at the first absent one. A
 * layout missing several of them therefore reports only the earliest in lookup order.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class FilterExpandableListRowBinding {
    private final RelativeLayout rootView;

    public final LinearLayout clearGroupContainer;

    public final TextView headerLabel;

    public final TextView labelClear;

    public final ImageView textIcon;

    /**
     * Returns the RelativeLayout root as a plain View; getRootView returns the same object with
     * its concrete type.
     */
    public final View getRoot() {
        return ((View) this.rootView);
    }

    private FilterExpandableListRowBinding(
            final RelativeLayout rootView,
            final LinearLayout clearGroupContainer,
            final TextView headerLabel,
            final TextView labelClear,
            final ImageView textIcon
    ) {
        this.rootView = rootView;
        this.clearGroupContainer = clearGroupContainer;
        this.headerLabel = headerLabel;
        this.labelClear = labelClear;
        this.textIcon = textIcon;
    }

    @NonNull
    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static FilterExpandableListRowBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterExpandableListRowBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The inflater is never asked to attach; the optional addView below does the attaching, so
        // a null parent with attachToParent true fails there with NullPointerException.
        View view = inflater.inflate(R.layout.filter_expandable_list_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FilterExpandableListRowBinding bind(@NonNull final View view) {
        int id;
        // Lookups run clear_group_container, header_label, label_clear, then text_icon, and this
        // order decides which ID the error reports.
        id = R.id.clear_group_container;
        final LinearLayout clearGroupContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (clearGroupContainer != null) {
            id = R.id.header_label;
            final TextView headerLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (headerLabel != null) {
                id = R.id.label_clear;
                final TextView labelClear = (TextView) ViewBindings.findChildViewById(view, id);
                if (labelClear != null) {
                    id = R.id.text_icon;
                    final ImageView textIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (textIcon != null) {
                        return new FilterExpandableListRowBinding(
                                (RelativeLayout) view,
                                clearGroupContainer,
                                headerLabel,
                                labelClear,
                                textIcon
                        );
                    }
                }
            }
        }
        // Example: if header_label and text_icon are both absent, the chain stops at header_label,
        // so only that name appears in the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
