/*
 * Binds the fragment_votecomment_actionbar layout: a LinearLayout root holding two Buttons, qa and
 * voting. inflate always leads into bind, which looks up both buttons before calling the private
 * constructor, so a built instance never has a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentActionbarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button qa;

    @NonNull
    public final Button voting;

    /**
     * Only bind calls this, after both buttons were found.
     */
    private FragmentVotecommentActionbarBinding(@NonNull LinearLayout rootView, @NonNull Button qa,
            @NonNull Button voting) {
        this.rootView = rootView;
        this.qa = qa;
        this.voting = voting;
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
    public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating, so bind runs on the layout's own root.
        // Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_votecomment_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVotecommentActionbarBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.qa;
            Button qa = (Button) ViewBindings.findChildViewById(rootView, id);
            if (qa == null) {
                break missingId;
            }

            id = R.id.voting;
            Button voting = (Button) ViewBindings.findChildViewById(rootView, id);
            if (voting == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root raises
            // ClassCastException here.
            return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
        }
        // Reached only by a break. For example, if qa is found but voting is not, id is
        // R.id.voting and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
