/*
 * Holds the views of the row_video_call_active_speaker layout as final, typed fields, grouping
 * main-area and top-area children. Both inflate overloads inflate the layout and call bind. bind
 * checks each child id in turn, nesting one level deeper per success. Only when all are present
 * does it cast the root and children into the new instance. Any absent child aborts the whole
 * bind, so no partly filled binding is ever returned.
 */
package com.prirero.android.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;


/**
 * View binding for R.layout.row_video_call_active_speaker, with nine required children under a
 * ConstraintLayout root. Each field is non-null once bind returns.
 */
public final class RowVideoCallActiveSpeakerBinding {
    /**
     * Fields are in alphabetical order, which is also the order bind looks them up and the
     * constructor takes them.
     */
    public final TextView embeddedLabel;
    public final FrameLayout mainContainer;
    public final TextView mainName;
    public final TextView mainShortName;
    public final FrameLayout topActive;
    public final FrameLayout topContainer;
    public final TextView topName;
    public final TextView topShortName;
    public final FrameLayout wrapTopContainer;
    /**
     * The ConstraintLayout root, returned by getRootView and, widened to View, by getRoot.
     */
    private final ConstraintLayout rootView;

    public final View getRoot() {
        return this.getRootView();
    }

    /**
     * Five TextView and four FrameLayout parameters sit in runs of the same type, so a reordered
     * argument would compile and bind the wrong view; the order must match the field order.
     */
    private RowVideoCallActiveSpeakerBinding(ConstraintLayout rootView, TextView embeddedLabel, FrameLayout mainContainer, TextView mainName, TextView mainShortName, FrameLayout topActive, FrameLayout topContainer, TextView topName, TextView topShortName, FrameLayout wrapTopContainer) {
        this.rootView = rootView;
        this.embeddedLabel = embeddedLabel;
        this.mainContainer = mainContainer;
        this.mainName = mainName;
        this.mainShortName = mainShortName;
        this.topActive = topActive;
        this.topContainer = topContainer;
        this.topName = topName;
        this.topShortName = topShortName;
        this.wrapTopContainer = wrapTopContainer;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root gets no container layout params and stays detached.
     */
    public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater inflater) {
        return RowVideoCallActiveSpeakerBinding.inflate(inflater, null, false);
    }

    public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; a parent only lends layout params. Attaching is left to
        // addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.row_video_call_active_speaker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowVideoCallActiveSpeakerBinding.bind(root);
    }

    public static RowVideoCallActiveSpeakerBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // id holds the most recent id tried, so whichever of the nine levels breaks, the failing
        // id reaches the message below.
        missingId: {
            View embeddedLabel;
            id = R.id.embedded_label;
            embeddedLabel = ViewBindings.findChildViewById(rootView, id);
            if (embeddedLabel != null) {
                View mainContainer;
                id = R.id.main_container;
                mainContainer = ViewBindings.findChildViewById(rootView, id);
                if (mainContainer != null) {
                    View mainName;
                    id = R.id.main_name;
                    mainName = ViewBindings.findChildViewById(rootView, id);
                    if (mainName != null) {
                        View mainShortName;
                        id = R.id.main_short_name;
                        mainShortName = ViewBindings.findChildViewById(rootView, id);
                        if (mainShortName != null) {
                            View topActive;
                            id = R.id.top_active;
                            // top_active is the fifth lookup; a failure here skips top_container,
                            // top_name, top_short_name and wrap_top_container entirely.
                            topActive = ViewBindings.findChildViewById(rootView, id);
                            if (topActive != null) {
                                View topContainer;
                                id = R.id.top_container;
                                topContainer = ViewBindings.findChildViewById(rootView, id);
                                if (topContainer != null) {
                                    View topName;
                                    id = R.id.top_name;
                                    topName = ViewBindings.findChildViewById(rootView, id);
                                    if (topName != null) {
                                        View topShortName;
                                        id = R.id.top_short_name;
                                        topShortName = ViewBindings.findChildViewById(rootView, id);
                                        if (topShortName != null) {
                                            View wrapTopContainer;
                                            id = R.id.wrap_top_container;
                                            wrapTopContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (wrapTopContainer != null) {
                                                // All nine children were found. The casts throw
                                                // ClassCastException if the root is not a
                                                // ConstraintLayout or a child has another type, for
                                                // example a TextView under a FrameLayout id.
                                                return new RowVideoCallActiveSpeakerBinding((ConstraintLayout) rootView, (TextView) embeddedLabel, (FrameLayout) mainContainer, (TextView) mainName, (TextView) mainShortName, (FrameLayout) topActive, (FrameLayout) topContainer, (TextView) topName, (TextView) topShortName, (FrameLayout) wrapTopContainer);
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId;
        // For example, if embedded_label, main_container, main_name and main_short_name are found
        // but top_active is not, id is R.id.top_active, and the exception message ends with that
        // id's full resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
