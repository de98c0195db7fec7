/*
 * Binds the fragment_voting layout: a ConstraintLayout root, the selectAnswerText TextView and the
 * voteButtonContainer LinearLayout. inflate creates the views and hands the root to bind. bind
 * resolves both children and only then calls the private constructor, so callers never see a
 * partly bound instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentVotingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView selectAnswerText;

    @NonNull
    public final LinearLayout voteButtonContainer;

    /**
     * Reached only from bind, with both views already checked for null.
     */
    private FragmentVotingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView selectAnswerText, @NonNull LinearLayout voteButtonContainer) {
        this.rootView = rootView;
        this.selectAnswerText = selectAnswerText;
        this.voteButtonContainer = voteButtonContainer;
    }

    /**
     * Returns the root as a View through getRoot_2, while getRoot_2 keeps the ConstraintLayout
     * type for callers that need it.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned root is the layout's
        // own root rather than parent. The optional attach follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_voting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVotingBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.select_answer_text;
            TextView selectAnswerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectAnswerText == null) {
                break missingId;
            }

            id = R.id.vote_button_container;
            LinearLayout voteButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (voteButtonContainer == null) {
                break missingId;
            }

            return new FragmentVotingBinding(
                    (ConstraintLayout) rootView,
                    selectAnswerText, voteButtonContainer);
        }
        // Runs after a break. For example, selectAnswerText present but voteButtonContainer absent
        // leaves id at R.id.vote_button_container, whose resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
