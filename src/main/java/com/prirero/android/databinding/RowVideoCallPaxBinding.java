/*
 * Gives typed access to a row layout that holds one ImageView and two TextViews under a
 * ConstraintLayout root. Both inflate overloads end in bind, and a caller that already has the row
 * view can pass it straight to bind. bind looks up each required child by id in a fixed order. It
 * builds the immutable binding only when all three children are found, and otherwise throws naming
 * the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowVideoCallPaxBinding {
    private final ConstraintLayout rootView;

    public final ImageView paxImg;

    public final TextView paxName;

    public final TextView paxNameImg;

    /**
     * Returns the same object as getRoot_2, typed as a plain View rather than a ConstraintLayout.
     */
    public final View getRoot() {
        return this.getRoot_2();
    }

    private RowVideoCallPaxBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView imageView, @NonNull final TextView textView, @NonNull final TextView textView2) {
        this.rootView = rootView;
        this.paxImg = imageView;
        this.paxName = textView;
        this.paxNameImg = textView2;
    }

    @NonNull
    public final ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static RowVideoCallPaxBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RowVideoCallPaxBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.row_video_call_pax, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RowVideoCallPaxBinding bind(@NonNull final View view) {
        // id of the first required view that is missing
        int n = R.id.pax_img;
        // Lookups run in the order pax_img, pax_name, pax_name_img. If pax_img is found but
        // pax_name is not, n becomes R.id.pax_name and the exception message ends with that
        // resource's name.
        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.pax_img);
        if (imageView != null) {
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.pax_name);
            if (textView != null) {
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.pax_name_img);
                if (textView2 != null) {
                    // The root itself is cast to ConstraintLayout, so a root of another type fails
                    // with ClassCastException even when every child exists.
                    return new RowVideoCallPaxBinding((ConstraintLayout)view, imageView, textView, textView2);
                }
                n = R.id.pax_name_img;
            }
            else {
                n = R.id.pax_name;
            }
        }
        // Reached only after a lookup returned null. If the first lookup fails, no branch
        // reassigns n, which is why n starts at R.id.pax_img.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
