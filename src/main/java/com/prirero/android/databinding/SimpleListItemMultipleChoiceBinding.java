/*
 * Binds a layout whose only element is a CheckedTextView root, which is also exposed as text1.
 * bind does no child lookups: it casts the given view and passes that one instance as both the
 * root and text1. The inflate overloads inflate the layout and hand the view to that same bind.
 */
package com.prirero.android.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.grainger.nssm2020.R;

public final class SimpleListItemMultipleChoiceBinding {
    private final CheckedTextView rootView;

    /**
     * Refers to the same CheckedTextView as rootView, because bind supplies one object for both
     * fields.
     */
    public final CheckedTextView text1;

    public final View getRoot() {
        return this.getRoot_2();
    }

    private SimpleListItemMultipleChoiceBinding(@NonNull final CheckedTextView checkedTextView, @NonNull final CheckedTextView text1) {
        this.rootView = checkedTextView;
        this.text1 = text1;
    }

    @NonNull
    public final CheckedTextView getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static SimpleListItemMultipleChoiceBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SimpleListItemMultipleChoiceBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.simple_list_item_multiple_choice, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SimpleListItemMultipleChoiceBinding bind(@NonNull final View view) {
        // A null view is rejected explicitly with a NullPointerException whose message is
        // "rootView", despite the NonNull annotation.
        if (view != null) {
            final CheckedTextView checkedTextView = (CheckedTextView)view;
            // Any view that is not a CheckedTextView throws ClassCastException at this cast.
            return new SimpleListItemMultipleChoiceBinding(checkedTextView, checkedTextView);
        }
        throw new NullPointerException("rootView");
    }
}
