/*
 * Gives typed access to a video-call row layout with a ConstraintLayout root, a FrameLayout, two
 * TextViews and a CardView. Inflating through either overload or calling bind on an existing view
 * both end in one bind pass. That pass resolves the four children in a fixed order and fails fast
 * on the first one that is absent. The resulting binding holds final references, so it stays tied
 * to the one view tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;

public final class RowVideoCallSingleBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout active;

    public final TextView name;

    public final TextView shortName;

    public final CardView videoContainer;

    /**
     * Delegates to getRoot_2 and widens the ConstraintLayout root to View for callers that only
     * need the generic type.
     */
    public final View getRoot() {
        return this.getRoot_2();
    }

    private RowVideoCallSingleBinding(@NonNull final ConstraintLayout rootView, @NonNull final FrameLayout frameLayout, @NonNull final TextView textView, @NonNull final TextView textView2, @NonNull final CardView container) {
        this.rootView = rootView;
        this.active = frameLayout;
        this.name = textView;
        this.shortName = textView2;
        this.videoContainer = container;
    }

    @NonNull
    public final ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static RowVideoCallSingleBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RowVideoCallSingleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.row_video_call_single, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RowVideoCallSingleBinding bind(@NonNull final View view) {
        // id of the first required view that is missing
        int n = R.id.active;
        // Each lookup is nested inside the success of the previous one, so later ids are never
        // searched once an earlier one is missing. For example, if active and name exist but
        // short_name does not, video_container is never looked up and n is set to R.id.short_name.
        final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.active);
        if (frameLayout != null) {
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.name);
            if (textView != null) {
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.short_name);
                if (textView2 != null) {
                    final CardView container = (CardView)ViewBindings.findChildViewById(view, R.id.video_container);
                    if (container != null) {
                        // Casting the root to ConstraintLayout means the layout's top-level
                        // element must be that type. The four found children are passed in the
                        // same order as the constructor parameters.
                        return new RowVideoCallSingleBinding((ConstraintLayout)view, frameLayout, textView, textView2, container);
                    }
                    n = R.id.video_container;
                }
                else {
                    n = R.id.short_name;
                }
            }
            else {
                n = R.id.name;
            }
        }
        // n starts as R.id.active, so a failure of the very first lookup still reports a valid id.
        // The resource name is resolved from the view's own Resources to build the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
