/*
 * Wraps the bottom_sheet_scanner layout: inflate builds the view tree and hands it to bind, which
 * looks up the close button, header and nav container beneath the root and stores them with the
 * root in one immutable object. Callers get either a complete binding or a NullPointerException
 * naming the first view that was not found.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.grainger.nssm2020.R;


public final class BottomSheetScannerBinding {
    /**
     * Holds the same NestedScrollView object as rootView, because bind passes the root for both
     * arguments.
     */
    public final NestedScrollView bottomSheetNestedScrollView;
    public final ImageButton closeSheetButton;
    public final FrameLayout header;
    public final FragmentContainerView nav;
    private final NestedScrollView rootView;

    public final View getRoot() {
        return this.rootView;
    }

    private BottomSheetScannerBinding(NestedScrollView rootView, NestedScrollView bottomSheetNestedScrollView, ImageButton closeSheetButton, FrameLayout header, FragmentContainerView nav) {
        this.rootView = rootView;
        this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
        this.closeSheetButton = closeSheetButton;
        this.header = header;
        this.nav = nav;
    }

    public final NestedScrollView getRoot_2() {
        return this.rootView;
    }

    public static BottomSheetScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params, then adds the view
     * itself when asked; parent must be non-null if attachToParent is true.
     */
    public static BottomSheetScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetScannerBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException rather than with the missing-view message.
        NestedScrollView nestedScrollView = (NestedScrollView) rootView;
        // i always holds the ID being looked up, so after a failed lookup it names that view; e.g.
        // a missing header leaves i at R.id.header, and nav is never searched.
        int i = R.id.closeSheetButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.closeSheetButton);
        if (imageButton != null) {
            i = R.id.header;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.header);
            if (frameLayout != null) {
                i = R.id.nav;
                FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.nav);
                if (fragmentContainerView != null) {
                    return new BottomSheetScannerBinding(nestedScrollView, nestedScrollView, imageButton, frameLayout, fragmentContainerView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
