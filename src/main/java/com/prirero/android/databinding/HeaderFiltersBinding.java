/*
 * Binds the header_filters layout: a LinearLayout root, a headerFilterLayout LinearLayout and a
 * HorizontalScrollView. headerFiltersContainer is not looked up; it is the root itself, so
 * rootView and headerFiltersContainer always refer to the same object. inflate passes the inflated
 * root to bind, which resolves the two children and then calls the private constructor.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;


public final class HeaderFiltersBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerFilterLayout;

    @NonNull
    public final HorizontalScrollView headerFilterScrollView;

    /**
     * Same object as rootView; bind sets it from the root rather than finding it by id.
     */
    @NonNull
    public final LinearLayout headerFiltersContainer;

    private HeaderFiltersBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout headerFilterLayout,
            @NonNull HorizontalScrollView headerFilterScrollView,
            @NonNull LinearLayout headerFiltersContainer) {
        this.rootView = rootView;
        this.headerFilterLayout = headerFilterLayout;
        this.headerFilterScrollView = headerFilterScrollView;
        this.headerFiltersContainer = headerFiltersContainer;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater. With attachToParent true
        // and a null parent, that call throws NullPointerException.
        View root = inflater.inflate(R.layout.header_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderFiltersBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.header_filter_layout;
            LinearLayout headerFilterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerFilterLayout == null) {
                break missingId;
            }

            id = R.id.header_filter_scroll_view;
            HorizontalScrollView headerFilterScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (headerFilterScrollView == null) {
                break missingId;
            }

            // This comes after both lookups, so a missing child is reported before a wrong root
            // type. A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout headerFiltersContainer = (LinearLayout) rootView;

            return new HeaderFiltersBinding((LinearLayout) rootView, headerFilterLayout,
                    headerFilterScrollView, headerFiltersContainer);
        }
        // For example, header_filter_layout found but header_filter_scroll_view absent leaves id
        // at the scroll view's id, whose name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
