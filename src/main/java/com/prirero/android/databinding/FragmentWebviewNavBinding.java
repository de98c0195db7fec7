/*
 * Binds the fragment_webview_nav layout: a ConstraintLayout root and one FrameLayout,
 * webViewContainer. inflate always ends in bind. bind either finds the container and builds the
 * binding through the private constructor, or throws NullPointerException naming the id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentWebviewNavBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout webViewContainer;

    private FragmentWebviewNavBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.webViewContainer = webViewContainer;
    }

    /**
     * Both root accessors return the same object; this one types it as View.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept separate from inflation, so bind always gets the layout root. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_webview_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewNavBinding bind(@NonNull View rootView) {
        // A missing required child is reported by its resource name.
        int id;
        // There is only one lookup, so the single break leaves id at R.id.web_view_container, and
        // that is the only name the exception can carry.
        missingId: {
            id = R.id.web_view_container;
            FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException for a root that is not a
            // ConstraintLayout.
            return new FragmentWebviewNavBinding(
                    (ConstraintLayout) rootView,
                    webViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
