/*
 * Binds the row_empty layout: a LinearLayout root holding one required child, view_empty, exposed
 * as a plain View. inflate builds the view without attaching it through the inflater, adds it to
 * the parent itself when asked, and hands it to bind. bind fails with a NullPointerException
 * naming view_empty if that child is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;


public final class RowEmptyBinding {
    private final LinearLayout rootView;

    public final View viewEmpty;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowEmptyBinding(LinearLayout rootView, View viewEmpty) {
        this.rootView = rootView;
        this.viewEmpty = viewEmpty;
    }

    public final LinearLayout getRootLayout() {
        return rootView;
    }

    public static RowEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attached) {
        View view = inflater.inflate(R.layout.row_empty, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A single lookup guards the labeled block, so a failure can only ever report view_empty. The
     * LinearLayout cast runs after that lookup succeeds.
     */
    public static RowEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.view_empty;
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            return new RowEmptyBinding((LinearLayout) rootView, viewEmpty);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
