/*
 * Binds the fragment_votecomment_nav layout: a LinearLayout root with two FrameLayouts, comment
 * and vote. The root is exposed twice, privately as rootView and publicly as
 * fragmentVotecommentNav, and both hold the same object. bind finds the two children, builds the
 * instance through the private constructor, and throws if either is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentNavBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout comment;

    /**
     * Same object as the root returned by getRoot_2, not a separate child.
     */
    @NonNull
    public final LinearLayout fragmentVotecommentNav;

    @NonNull
    public final FrameLayout vote;

    private FragmentVotecommentNavBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout comment, @NonNull LinearLayout fragmentVotecommentNav,
            @NonNull FrameLayout vote) {
        this.rootView = rootView;
        this.comment = comment;
        this.fragmentVotecommentNav = fragmentVotecommentNav;
        this.vote = vote;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so bind always receives the inflated root. Passing
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_votecomment_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVotecommentNavBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.comment;
            FrameLayout comment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            // The root needs no lookup, so it cannot be reported missing. A root that is not a
            // LinearLayout fails here with ClassCastException, before vote is looked up.
            LinearLayout fragmentVotecommentNav = (LinearLayout) rootView;

            id = R.id.vote;
            FrameLayout vote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (vote == null) {
                break missingId;
            }

            return new FragmentVotecommentNavBinding(fragmentVotecommentNav, comment,
                    fragmentVotecommentNav, vote);
        }
        // For example, with comment found and vote absent, id was last set to R.id.vote, so the
        // message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
