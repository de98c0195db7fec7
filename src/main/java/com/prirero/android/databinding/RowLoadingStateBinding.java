package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.grainger.nssm2020.R;

import o.LoadingRowRoot;
import o.ViewFinder;

/**
 * Binding for row_loading_state. The root must be a LoadingRowRoot, and progressBar is required.
 */
public final class RowLoadingStateBinding {
    private final LoadingRowRoot rootView;

    public final ProgressBar progressBar;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowLoadingStateBinding(LoadingRowRoot rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public final LoadingRowRoot getRootLayout() {
        return rootView;
    }

    public static RowLoadingStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent combined with attached true throws NullPointerException at addView.
     */
    public static RowLoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_loading_state, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Only progressBar is looked up. Its absence throws NullPointerException naming its resource
     * id.
     */
    public static RowLoadingStateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast runs after progressBar was found. A root that is not a LoadingRowRoot
            // throws ClassCastException.
            return new RowLoadingStateBinding((LoadingRowRoot) rootView, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
