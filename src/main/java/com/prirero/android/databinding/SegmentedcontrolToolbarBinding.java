/*
 * Binds a layout whose root view is itself the only exposed control, typed as expectComma. bind
 * does no child lookup: it casts the given view and stores that one object in both rootView and
 * segmentedControl. The inflate overloads inflate the layout and pass the result to the same bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.expectComma;
import com.grainger.nssm2020.R;

public final class SegmentedcontrolToolbarBinding {
    private final expectComma rootView;

    /**
     * Refers to the same instance as rootView, because bind passes one object for both constructor
     * arguments.
     */
    public final expectComma segmentedControl;

    public final View getRoot() {
        return this.getRoot_2();
    }

    private SegmentedcontrolToolbarBinding(@NonNull final expectComma rootView, @NonNull final expectComma segmentedControl) {
        this.rootView = rootView;
        this.segmentedControl = segmentedControl;
    }

    @NonNull
    public final expectComma getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static SegmentedcontrolToolbarBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SegmentedcontrolToolbarBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Inflates without attaching, then attaches through addView only when b is true, in which
        // case viewGroup must not be null.
        final View inflate = layoutInflater.inflate(R.layout.segmentedcontrol_toolbar, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SegmentedcontrolToolbarBinding bind(@NonNull final View view) {
        // Although the parameter is annotated NonNull, a null view is still checked and rejected
        // with a NullPointerException whose message is "rootView".
        if (view != null) {
            final expectComma control = (expectComma)view;
            // A view whose class is not expectComma fails at this cast with ClassCastException.
            return new SegmentedcontrolToolbarBinding(control, control);
        }
        throw new NullPointerException("rootView");
    }
}
