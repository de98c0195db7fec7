/*
 * Binds the row_event_section layout, whose root is itself the single TextView, so there are no
 * child lookups and no missing-id path.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import java.util.Objects;

public final class RowEventSectionBinding {
    private final TextView rootView;

    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowEventSectionBinding(TextView rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    /**
     * Returns the same TextView object that the title field holds.
     */
    public final TextView getRootLayout() {
        return rootView;
    }

    public static RowEventSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowEventSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_event_section, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowEventSectionBinding bind(View rootView) {
        // Without this check a null root would pass the cast below and yield a binding with null
        // fields; here it fails at once with the message rootView. A non-null root of another type
        // throws ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        TextView title = (TextView) rootView;
        return new RowEventSectionBinding(title, title);
    }
}
