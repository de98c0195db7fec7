/*
 * Binds a row layout whose root is a
 * SuspendingPointerInputFilterKt$pointerInput$$inlined$debugInspectorInfo$1 holding one ImageView
 * and one TextView. Both inflate overloads inflate the layout and hand the result to bind, which
 * can also be called on an existing view. bind searches for icon and then text, and builds the
 * binding only when both exist. Otherwise it throws naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import o.SuspendingPointerInputFilterKt$pointerInput$$inlined$debugInspectorInfo$1;

public final class SelectedParticipantRowBinding {
    private final SuspendingPointerInputFilterKt$pointerInput$$inlined$debugInspectorInfo$1 rootView;

    public final ImageView icon;

    public final TextView text;

    /**
     * Returns the root from getRoot_2, widened to View.
     */
    public final View getRoot() {
        return this.getRoot_2();
    }

    private SelectedParticipantRowBinding(@NonNull final SuspendingPointerInputFilterKt$pointerInput$$inlined$debugInspectorInfo$1 rootView, @NonNull final ImageView imageView, @NonNull final TextView textView) {
        this.rootView = rootView;
        this.icon = imageView;
        this.text = textView;
    }

    @NonNull
    public final SuspendingPointerInputFilterKt$pointerInput$$inlined$debugInspectorInfo$1 getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static SelectedParticipantRowBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SelectedParticipantRowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(2131624405, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SelectedParticipantRowBinding bind(@NonNull final View view) {
        // id of the first required view that is missing
        int n = R.id.icon;
        // If icon is found but text is not, n becomes R.id.text. If icon itself is missing, n
        // keeps its initial R.id.icon.
        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                // The root is cast to the row's declared root type, so a view of another class
                // throws ClassCastException even when both children are present.
                return new SelectedParticipantRowBinding((SuspendingPointerInputFilterKt$pointerInput$$inlined$debugInspectorInfo$1)view, imageView, textView);
            }
            n = R.id.text;
        }
        // The message appends the resource name of n, looked up through the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
