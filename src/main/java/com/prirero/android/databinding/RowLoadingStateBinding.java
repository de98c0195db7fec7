/*
 * Binds the row_loading_state layout to its single ProgressBar child. Unlike the other bindings,
 * this one finds the child through ViewFinder.findChildViewById. A null result is treated as a
 * missing view and produces a NullPointerException naming progressBar. inflate builds the row
 * without attaching it through the inflater and adds it itself when asked.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.grainger.nssm2020.R;

import android.widget.FrameLayout;
import o.ViewFinder;

/**
 * Binding for row_loading_state. The root must be a FrameLayout, and progressBar is required.
 */
public final class RowLoadingStateBinding {
    private final FrameLayout rootView;

    public final ProgressBar progressBar;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowLoadingStateBinding(FrameLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public final FrameLayout getRootLayout() {
        return rootView;
    }

    public static RowLoadingStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The returned binding wraps the row itself. With attached true, the row is also added as the
     * last child of parent.
     */
    public static RowLoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_loading_state, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowLoadingStateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast runs after progressBar was found. A root that is not a FrameLayout
            // throws ClassCastException.
            return new RowLoadingStateBinding((FrameLayout) rootView, progressBar);
        }
        // Reached only when the progressBar lookup returned null; the message is built from that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
