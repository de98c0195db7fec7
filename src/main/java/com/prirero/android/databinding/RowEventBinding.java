/*
 * Binds the row_event layout, exposing its text views, icon, two inner LinearLayouts and an
 * overlay View as public fields. Callers use inflate to create and optionally attach the row, or
 * call bind directly on a view inflated elsewhere. Both paths end in bind, which resolves the
 * children in a fixed order and stops at the first missing one. The fields are final and set only
 * in the private constructor, so a binding never holds a partly filled set of views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for row_event. All eight child views are required, and the root must be an
 * LinearLayout.
 */
public final class RowEventBinding {
    /**
     * Kept private; callers reach it through getRoot as a View or getRootLayout as a LinearLayout,
     * and both return this same object.
     */
    private final LinearLayout rootView;

    public final TextView eventDates;

    public final ImageView eventIcon;

    public final TextView eventLocation;

    public final TextView eventUsername;

    public final LinearLayout llEventDates;

    public final LinearLayout llEventLocation;

    public final View notInstalledOverlay;

    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowEventBinding(LinearLayout rootView, TextView eventDates, ImageView eventIcon,
            TextView eventLocation, TextView eventUsername, LinearLayout llEventDates,
            LinearLayout llEventLocation, View notInstalledOverlay, TextView title) {
        this.rootView = rootView;
        this.eventDates = eventDates;
        this.eventIcon = eventIcon;
        this.eventLocation = eventLocation;
        this.eventUsername = eventUsername;
        this.llEventDates = llEventDates;
        this.llEventLocation = llEventLocation;
        this.notInstalledOverlay = notInstalledOverlay;
        this.title = title;
    }

    public final LinearLayout getRootLayout() {
        return rootView;
    }

    public static RowEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. When attached is true the view is added with addView
     * afterwards, and a null parent then throws NullPointerException.
     */
    public static RowEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attached) {
        View view = inflater.inflate(R.layout.row_event, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The eight lookups run in field order, from eventDates to title, and each stores its id in id
     * first. The first null result jumps past the return, so the thrown message names that id; for
     * example, a layout lacking both eventIcon and title reports eventIcon.
     */
    public static RowEventBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.eventDates;
            TextView eventDates = ViewBindings.findChildViewById(rootView, id);
            if (eventDates == null) {
                break missingId;
            }
            id = R.id.eventIcon;
            ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
            if (eventIcon == null) {
                break missingId;
            }
            id = R.id.eventLocation;
            TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
            if (eventLocation == null) {
                break missingId;
            }
            id = R.id.eventUsername;
            TextView eventUsername = ViewBindings.findChildViewById(rootView, id);
            if (eventUsername == null) {
                break missingId;
            }
            id = R.id.llEventDates;
            LinearLayout llEventDates = ViewBindings.findChildViewById(rootView, id);
            if (llEventDates == null) {
                break missingId;
            }
            id = R.id.llEventLocation;
            LinearLayout llEventLocation = ViewBindings.findChildViewById(rootView, id);
            if (llEventLocation == null) {
                break missingId;
            }
            // notInstalledOverlay is typed only as View, so a view of any type with this id is
            // accepted. The TextView, ImageView and LinearLayout lookups above instead throw
            // ClassCastException when the found view has a different type.
            id = R.id.notInstalledOverlay;
            View notInstalledOverlay = ViewBindings.findChildViewById(rootView, id);
            if (notInstalledOverlay == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast to LinearLayout comes last. A layout missing children therefore reports
            // the missing id before any ClassCastException for a wrong root type.
            return new RowEventBinding((LinearLayout) rootView, eventDates, eventIcon, eventLocation, eventUsername, llEventDates, llEventLocation, notInstalledOverlay, title);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // exception is unchecked, so callers of bind and inflate need not declare it.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
