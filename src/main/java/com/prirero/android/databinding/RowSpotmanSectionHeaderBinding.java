/*
 * Wraps the row_spotman_section_header layout. Its root, of type RootLayout, fills two fields, and
 * title is its only looked-up child. The inflate overloads build the tree and defer to bind, which
 * checks only for title.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.RootLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanSectionHeaderBinding {
    /**
     * Not looked up by id: bind passes the root for both this field and rootView, so the two refer
     * to the same object.
     */
    public final RootLayout linearLayout2;
    public final TextView title;
    private final RootLayout rootView;

    public final View getRoot() {
        return this.getRootView();
    }

    private RowSpotmanSectionHeaderBinding(RootLayout rootView, RootLayout linearLayout2, TextView title) {
        this.rootView = rootView;
        this.linearLayout2 = linearLayout2;
        this.title = title;
    }

    public final RootLayout getRootView() {
        return this.rootView;
    }

    public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater) {
        return RowSpotmanSectionHeaderBinding.inflate(inflater, null, false);
    }

    public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so a parent only provides layout params. Attaching happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_spotman_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowSpotmanSectionHeaderBinding.bind(root);
    }

    public static RowSpotmanSectionHeaderBinding bind(View rootView) {
        // The root view doubles as the linearLayout2 binding.
        int id;
        missingId: {
            // The cast runs before the title lookup, so a root of another type throws
            // ClassCastException even when title is present.
            RootLayout root = (RootLayout) rootView;
            View title;
            id = R.id.title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new RowSpotmanSectionHeaderBinding(root, root, (TextView) title);
        }
        String missingId;
        // title is the only lookup, so id is always R.id.title when this point is reached.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
