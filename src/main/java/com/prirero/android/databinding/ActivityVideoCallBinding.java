/*
 * Gives typed access to the activity_video_call layout, whose root is itself the video call
 * container; bind checks only that the root is not null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.grainger.nssm2020.R;

public final class ActivityVideoCallBinding {
    private final ViewGroup rootView;
    public final ViewGroup videoCallContainer;

    public ViewGroup getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    private ActivityVideoCallBinding(ViewGroup viewGroup, ViewGroup viewGroup2) {
        this.rootView = viewGroup;
        this.videoCallContainer = viewGroup2;
    }

    /**
     * z true adds the inflated view to viewGroup, so that case needs a non-null parent.
     */
    public static ActivityVideoCallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_video_call, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityVideoCallBinding bind(View view) {
        if (view != null) {
            // There are no child lookups, so rootView and videoCallContainer hold the same view,
            // which must be a ViewGroup.
            return new ActivityVideoCallBinding((ViewGroup) view, (ViewGroup) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ActivityVideoCallBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
