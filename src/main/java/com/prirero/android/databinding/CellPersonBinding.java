/*
 * Binds the cell_person layout by resolving image, position, subtitle and title beneath a
 * LinearLayout root. inflate creates the tree and delegates to bind, which either returns a
 * complete binding or throws for the first missing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import o.getWidth;

public final class CellPersonBinding {
    /**
     * Holds the view found under R.id.image, cast to getWidth.
     */
    public final getWidth image;
    public final TextView position;
    private final LinearLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return this.rootView;
    }

    private CellPersonBinding(LinearLayout rootView, getWidth image, TextView position, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.position = position;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static CellPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then calls parent.addView only when
     * attachToParent is true, so parent must be non-null in that case.
     */
    public static CellPersonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellPersonBinding bind(View rootView) {
        // i is reassigned before every lookup, so it always names the view that came back null;
        // e.g. if subtitle is absent, title is never searched and the message names subtitle.
        int i = R.id.image;
        getWidth personImageView = (getWidth) ViewBindings.findChildViewById(rootView, R.id.image);
        if (personImageView != null) {
            i = R.id.position;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.position);
            if (textView != null) {
                i = R.id.subtitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                if (textView2 != null) {
                    i = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (textView3 != null) {
                        // Because the root is cast here, a root that is not a LinearLayout only
                        // fails once all four children exist.
                        return new CellPersonBinding((LinearLayout) rootView, personImageView, textView, textView2, textView3);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
