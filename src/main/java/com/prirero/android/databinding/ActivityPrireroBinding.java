/*
 * Gives typed access to the views of the activity_prirero layout. bind finds four required
 * children in a fixed order and wraps the watermark view in its own WatermarkBinding. It throws
 * NullPointerException naming the first child that is missing, and inflate feeds its root into
 * bind.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.grainger.nssm2020.R;


public final class ActivityPrireroBinding {
    public final ViewGroup activityContainer;
    public final FragmentContainerView flBottomNavigation;
    public final CoordinatorLayout inAppNotificationCoordinatorLayout;
    public final ViewGroup mainConstraintLayout;
    private final ViewGroup rootView;
    public final WatermarkBinding watermark;

    public ViewGroup getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    private ActivityPrireroBinding(ViewGroup viewGroup, ViewGroup viewGroup2, FragmentContainerView fragmentContainerView, CoordinatorLayout coordinatorLayout, ViewGroup viewGroup3, WatermarkBinding watermarkBinding) {
        this.rootView = viewGroup;
        this.activityContainer = viewGroup2;
        this.flBottomNavigation = fragmentContainerView;
        this.inAppNotificationCoordinatorLayout = coordinatorLayout;
        this.mainConstraintLayout = viewGroup3;
        this.watermark = watermarkBinding;
    }

    /**
     * When z is true the view is added to viewGroup by hand, so a null parent is allowed only with
     * z false.
     */
    public static ActivityPrireroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_prirero, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityPrireroBinding bind(View view) {
        View view2 = view;
        // The root is cast before any lookup, so a root that is not a ViewGroup throws
        // ClassCastException, not the missing-view error.
        ViewGroup viewGroup = (ViewGroup) view2;
        // i starts at the first ID and is moved to each later ID that fails. For example, if the
        // coordinator layout is absent, the message names inAppNotificationCoordinatorLayout.
        int i = R.id.flBottomNavigation;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view2, R.id.flBottomNavigation);
        if (fragmentContainerView != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view2, R.id.inAppNotificationCoordinatorLayout);
            if (coordinatorLayout != null) {
                ViewGroup viewGroup2 = (ViewGroup) ViewBindings.findChildViewById(view2, R.id.main_constraint_layout);
                if (viewGroup2 != null) {
                    View watermarkView = ViewBindings.findChildViewById(view2, R.id.watermark);
                    if (watermarkView != null) {
                        // The root fills both rootView and activityContainer, and the watermark
                        // child is bound through WatermarkBinding.bind.
                        return new ActivityPrireroBinding(viewGroup, viewGroup, fragmentContainerView, coordinatorLayout, viewGroup2, WatermarkBinding.bind(watermarkView));
                    }
                    i = R.id.watermark;
                } else {
                    i = R.id.main_constraint_layout;
                }
            } else {
                i = R.id.inAppNotificationCoordinatorLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityPrireroBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
