/*
 * Binds the cell_message layout: bind looks up the cellMessageCard, image_sender, label and title
 * views beneath a LinearLayout root and wraps them, with the root, in one immutable binding. The
 * root is stored twice, as rootView and as cellMessageLayout, and the first absent view ends the
 * search with a NullPointerException carrying its resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import o.guessMeasurement;

public final class CellMessageBinding {
    /**
     * Typed as guessMeasurement; bind casts the found view to that type, so a view of another
     * class under that ID fails with ClassCastException.
     */
    public final guessMeasurement cellMessageCard;
    public final LinearLayout cellMessageLayout;
    public final ImageView imageSender;
    public final TextView label;
    private final LinearLayout rootView;
    public final TextView title;

    public final View getRoot() {
        return this.rootView;
    }

    private CellMessageBinding(LinearLayout rootView, guessMeasurement cellMessageCard, LinearLayout cellMessageLayout, ImageView imageSender, TextView label, TextView title) {
        this.rootView = rootView;
        this.cellMessageCard = cellMessageCard;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    public final LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static CellMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params; it is added to only when attachToParent is true, which
     * requires it to be non-null.
     */
    public static CellMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellMessageBinding bind(View rootView) {
        int i = R.id.cellMessageCard;
        guessMeasurement messageCard = (guessMeasurement) ViewBindings.findChildViewById(rootView, R.id.cellMessageCard);
        if (messageCard != null) {
            // The LinearLayout cast is reached only after cellMessageCard is found.
            LinearLayout linearLayout = (LinearLayout) rootView;
            // Each later lookup writes its ID to i2, and every failing branch copies i2 into i;
            // e.g. a missing label leaves i equal to R.id.label.
            int i2 = R.id.image_sender;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_sender);
            if (imageView != null) {
                i2 = R.id.label;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
                if (textView != null) {
                    i2 = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (textView2 != null) {
                        return new CellMessageBinding(linearLayout, messageCard, linearLayout, imageView, textView, textView2);
                    }
                    i = i2;
                } else {
                    i = i2;
                }
            } else {
                i = i2;
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
