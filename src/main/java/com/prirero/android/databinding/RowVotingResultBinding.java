/*
 * Binds a voting-result row whose LinearLayout root contains ten required children: a plain View,
 * several TextViews, an ImageView and a nested ConstraintLayout. Both inflate overloads funnel
 * into bind, which is also usable on a view inflated elsewhere. bind walks a ten-deep chain of
 * lookups in a fixed order. It constructs the binding only at the innermost level, and a miss at
 * any depth exits with a NullPointerException naming that missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowVotingResultBinding {
    private final LinearLayout rootView;

    /**
     * Typed only as View: bind does no cast for this child, so any view class under the
     * answerColor id is accepted.
     */
    public final View answerColor;

    public final TextView description;

    public final ImageView image;

    public final TextView rankLabel;

    public final TextView rankValue;

    public final ConstraintLayout rowContent;

    public final TextView title;

    public final TextView votesCount;

    public final TextView votesLabel;

    public final TextView votesPercent;

    /**
     * Gives the same LinearLayout root as getRoot_2, but as View.
     */
    public final View getRoot() {
        return this.getRoot_2();
    }

    private RowVotingResultBinding(@androidx.annotation.NonNull final LinearLayout rootView, @androidx.annotation.NonNull final View answerColor, @androidx.annotation.NonNull final TextView description, @androidx.annotation.NonNull final ImageView image, @androidx.annotation.NonNull final TextView rankLabel, @androidx.annotation.NonNull final TextView rankValue, @androidx.annotation.NonNull final ConstraintLayout rowContent, @androidx.annotation.NonNull final TextView title, @androidx.annotation.NonNull final TextView votesCount, @androidx.annotation.NonNull final TextView votesLabel, @androidx.annotation.NonNull final TextView votesPercent) {
        this.rootView = rootView;
        this.answerColor = answerColor;
        this.description = description;
        this.image = image;
        this.rankLabel = rankLabel;
        this.rankValue = rankValue;
        this.rowContent = rowContent;
        this.title = title;
        this.votesCount = votesCount;
        this.votesLabel = votesLabel;
        this.votesPercent = votesPercent;
    }

    @androidx.annotation.NonNull
    public final LinearLayout getRoot_2() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static RowVotingResultBinding inflate(@androidx.annotation.NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RowVotingResultBinding inflate(@androidx.annotation.NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.row_voting_result, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @androidx.annotation.NonNull
    public static RowVotingResultBinding bind(@androidx.annotation.NonNull final View view) {
        // id of the first required view that is missing
        int n = R.id.answerColor;
        // The chain runs answerColor, description, image, rankLabel, rankValue, rowContent, title,
        // votesCount, votesLabel, votesPercent. Each failure sets n to the id it missed and skips
        // all later lookups.
        final View colorView = ViewBindings.findChildViewById(view, R.id.answerColor);
        if (colorView != null) {
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.description);
            if (textView != null) {
                final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
                if (imageView != null) {
                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.rankLabel);
                    if (textView2 != null) {
                        final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.rankValue);
                        if (textView3 != null) {
                            // Each lookup result is cast to its declared type, so a child with the
                            // right id but another class, for example a rowContent that is not a
                            // ConstraintLayout, throws ClassCastException rather than the
                            // missing-view exception.
                            final ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.rowContent);
                            if (content != null) {
                                final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                                if (textView4 != null) {
                                    final TextView textView5 = (TextView)ViewBindings.findChildViewById(view, R.id.votesCount);
                                    if (textView5 != null) {
                                        final TextView textView6 = (TextView)ViewBindings.findChildViewById(view, R.id.votesLabel);
                                        if (textView6 != null) {
                                            final TextView textView7 = (TextView)ViewBindings.findChildViewById(view, R.id.votesPercent);
                                            if (textView7 != null) {
                                                // Constructor arguments follow the field order, with
                                                // the root cast to LinearLayout first. Reordering
                                                // the lookups would only change which id is
                                                // reported, not this argument order.
                                                return new RowVotingResultBinding((LinearLayout)view, colorView, textView, imageView, textView2, textView3, content, textView4, textView5, textView6, textView7);
                                            }
                                            // A missing last child still reports precisely: if the
                                            // first nine lookups succeed and votesPercent fails, n
                                            // becomes R.id.votesPercent.
                                            n = R.id.votesPercent;
                                        }
                                        else {
                                            n = R.id.votesLabel;
                                        }
                                    }
                                    else {
                                        n = R.id.votesCount;
                                    }
                                }
                                else {
                                    n = R.id.title;
                                }
                            }
                            else {
                                n = R.id.rowContent;
                            }
                        }
                        else {
                            n = R.id.rankValue;
                        }
                    }
                    else {
                        n = R.id.rankLabel;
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
        // Only a null lookup leads here. n starts at R.id.answerColor because a first-lookup
        // failure passes through no else branch.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
