/*
 * Gives typed access to the autocomplete_container layout. bind requires the autocomplete field,
 * the container and the icon in that order. It throws NullPointerException naming the first one
 * missing, and inflate builds the layout and hands its root to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class AutocompleteContainerBinding {
    public final AutoCompleteTextView autocomplete;
    public final LinearLayout container;
    public final ImageView icon;
    private final ViewGroup rootView;

    public ViewGroup getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    private AutocompleteContainerBinding(ViewGroup viewGroup, AutoCompleteTextView autoCompleteTextView, LinearLayout linearLayout, ImageView imageView) {
        this.rootView = viewGroup;
        this.autocomplete = autoCompleteTextView;
        this.container = linearLayout;
        this.icon = imageView;
    }

    /**
     * Inflates detached and attaches only when z is true, so z true requires a non-null viewGroup.
     */
    public static AutocompleteContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.autocomplete_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AutocompleteContainerBinding bind(View view) {
        View view2 = view;
        // i begins at the first ID and moves on with each failed lookup. For example, a missing
        // icon after the other two were found yields a message naming icon.
        int i = R.id.autocomplete;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view2, R.id.autocomplete);
        if (autoCompleteTextView != null) {
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view2, R.id.container);
            if (linearLayout != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view2, R.id.icon);
                if (imageView != null) {
                    // The root is cast to ViewGroup only here, after all three children were
                    // found.
                    return new AutocompleteContainerBinding((ViewGroup) view, autoCompleteTextView, linearLayout, imageView);
                }
                i = R.id.icon;
            } else {
                i = R.id.container;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AutocompleteContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
