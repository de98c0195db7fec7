/*
 * Binds a layout whose root is a guessMeasurement view. The root holds a performMenuItemShortcut
 * ivIcon, a LinearLayout textContainer and two TextViews, tvTitle and tvDescription.
 * wrappingLayout is the root itself, so it and rootView are the same object. inflate passes the
 * inflated root to bind, which resolves the four children in order and then calls the private
 * constructor; a missing child raises NullPointerException instead.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import o.guessMeasurement;
import o.performMenuItemShortcut;

public final class LayoutAttachmentBinding {
    @NonNull
    private final guessMeasurement rootView;

    @NonNull
    public final performMenuItemShortcut ivIcon;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Same object as rootView; bind takes it from the root, not by id.
     */
    @NonNull
    public final guessMeasurement wrappingLayout;

    private LayoutAttachmentBinding(@NonNull guessMeasurement rootView,
            @NonNull performMenuItemShortcut ivIcon,
            @NonNull LinearLayout textContainer, @NonNull TextView tvDescription,
            @NonNull TextView tvTitle, @NonNull guessMeasurement wrappingLayout) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.textContainer = textContainer;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.wrappingLayout = wrappingLayout;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    /**
     * Returns the root with its guessMeasurement type; getRoot hands out the same object as a
     * View.
     */
    @NonNull
    public guessMeasurement getRoot_2() {
        return rootView;
    }

    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is given as a plain integer resource id, and bind expects its root and
        // children to match the ids checked below. Attachment is left to addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624161, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAttachmentBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.ivIcon;
            performMenuItemShortcut ivIcon = (performMenuItemShortcut) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This comes after all four lookups, so missing children are reported before a wrong
            // root type. A root that is not a guessMeasurement throws ClassCastException here.
            guessMeasurement wrappingLayout = (guessMeasurement) rootView;

            return new LayoutAttachmentBinding((guessMeasurement) rootView, ivIcon, textContainer,
                    tvDescription, tvTitle, wrappingLayout);
        }
        // For example, with ivIcon and textContainer found and tvDescription absent, id holds
        // R.id.tvDescription and tvTitle is never checked. The message then carries the
        // tvDescription resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
