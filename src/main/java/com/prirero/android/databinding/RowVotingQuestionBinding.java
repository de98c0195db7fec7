/*
 * Binds a voting-question row layout: a LinearLayout root holding two ImageViews, two TextViews, a
 * ProgressBar and an inner ConstraintLayout. Callers get an instance either by inflating through
 * one of two overloads or by binding an existing view; both paths run the same bind. bind searches
 * for six child ids in a fixed order. It creates the binding only if every search succeeds, and
 * otherwise raises a NullPointerException naming the first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * All view fields are final and set once in the private constructor, so the only way to obtain an
 * instance is through inflate or bind.
 */
public final class RowVotingQuestionBinding {
    private final LinearLayout rootView;

    public final ImageView check;

    public final TextView description;

    public final ImageView image;

    public final ProgressBar loadingIndicator;

    /**
     * rowContent is a nested ConstraintLayout found under the LinearLayout root, not the root
     * itself.
     */
    public final ConstraintLayout rowContent;

    public final TextView title;

    /**
     * Returns the LinearLayout root held by getRoot_2, exposed as a View.
     */
    public final View getRoot() {
        return this.getRoot_2();
    }

    private RowVotingQuestionBinding(@androidx.annotation.NonNull final LinearLayout rootView, @androidx.annotation.NonNull final ImageView check, @androidx.annotation.NonNull final TextView description, @androidx.annotation.NonNull final ImageView image, @androidx.annotation.NonNull final ProgressBar loadingIndicator, @androidx.annotation.NonNull final ConstraintLayout rowContent, @androidx.annotation.NonNull final TextView title) {
        this.rootView = rootView;
        this.check = check;
        this.description = description;
        this.image = image;
        this.loadingIndicator = loadingIndicator;
        this.rowContent = rowContent;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public final LinearLayout getRoot_2() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static RowVotingQuestionBinding inflate(@androidx.annotation.NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RowVotingQuestionBinding inflate(@androidx.annotation.NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.row_voting_question, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @androidx.annotation.NonNull
    public static RowVotingQuestionBinding bind(@androidx.annotation.NonNull final View view) {
        // id of the first required view that is missing
        int n = R.id.check;
        // Searches run check, description, image, loadingIndicator, rowContent, title. Each
        // failing branch stores the id it just missed, so if check, description and image are
        // found but loadingIndicator is not, n becomes R.id.loadingIndicator and nothing after it
        // is searched.
        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.check);
        if (imageView != null) {
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.description);
            if (textView != null) {
                final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
                if (imageView2 != null) {
                    final ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loadingIndicator);
                    if (progressBar != null) {
                        final ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.rowContent);
                        if (content != null) {
                            final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                            if (textView2 != null) {
                                // Reached only when all six lookups returned non-null views. The
                                // root is cast to LinearLayout, so a different top-level type
                                // throws ClassCastException here.
                                return new RowVotingQuestionBinding((LinearLayout)view, imageView, textView, imageView2, progressBar, content, textView2);
                            }
                            n = R.id.title;
                        }
                        else {
                            n = R.id.rowContent;
                        }
                    }
                    else {
                        n = R.id.loadingIndicator;
                    }
                }
                else {
                    n = R.id.image;
                }
            }
            else {
                n = R.id.description;
            }
        }
        // The initial value R.id.check covers the case where the first lookup fails, since no else
        // branch runs then. The message is "Missing required view with ID: " followed by the
        // resource name of n.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
