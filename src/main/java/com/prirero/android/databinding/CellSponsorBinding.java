/*
 * Binds the cell_sponsor layout: bind resolves image_sender, label and title beneath a
 * ConstraintLayout root and stores the root under both rootView and cellMessageLayout. Lookups run
 * in that order and stop at the first null result, which becomes a NullPointerException naming
 * that ID.
 */
package com.prirero.android.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;


public final class CellSponsorBinding {
    /**
     * Refers to the root view itself, not to a child.
     */
    public final ConstraintLayout cellMessageLayout;
    public final ImageView imageSender;
    public final TextView label;
    private final ConstraintLayout rootView;
    public final TextView title;

    public final View getRoot() {
        return this.rootView;
    }

    private CellSponsorBinding(ConstraintLayout rootView, ConstraintLayout cellMessageLayout, ImageView imageSender, TextView label, TextView title) {
        this.rootView = rootView;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    public final ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public static CellSponsorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the inflated root its layout params; addView runs only when attachToParent is
     * true, which needs a non-null parent.
     */
    public static CellSponsorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellSponsorBinding bind(View rootView) {
        // The root is cast up front, so a root of the wrong type throws ClassCastException before
        // any child is searched.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // i carries the ID under search; e.g. a missing label leaves i at R.id.label, and
        // getResourceName turns it into the package-qualified name used in the message.
        int i = R.id.image_sender;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_sender);
        if (imageView != null) {
            i = R.id.label;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (textView != null) {
                i = R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (textView2 != null) {
                    return new CellSponsorBinding(rootLayout, rootLayout, imageView, textView, textView2);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
