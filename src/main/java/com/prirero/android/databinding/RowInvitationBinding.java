/*
 * Binds the row_invitation layout, a LinearLayout with two text views, actcode and name. The
 * inflate overloads build and optionally attach the row, then defer to bind. bind looks up actcode
 * before name and throws a NullPointerException naming the first id it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowInvitationBinding {
    private final LinearLayout rootView;

    /**
     * Holds the view with id actcode. Like name, it is non-null in any binding, because bind
     * throws before construction if either view is missing.
     */
    public final TextView actcode;

    public final TextView name;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowInvitationBinding(LinearLayout rootView, TextView actcode, TextView name) {
        this.rootView = rootView;
        this.actcode = actcode;
        this.name = name;
    }

    public final LinearLayout getRootLayout() {
        return rootView;
    }

    public static RowInvitationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attached as true needs a non-null parent, since addView is called on it directly.
     */
    public static RowInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_invitation, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowInvitationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actcode;
            TextView actcode = ViewBindings.findChildViewById(rootView, id);
            if (actcode == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
