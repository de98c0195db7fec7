/*
 * Binds the fragment_virtual_session_portrait layout to typed fields: a ConstraintLayout root, an
 * interactive ConstraintLayout and a VideoPlayerView. Both inflate overloads end in bind. bind
 * resolves each child by id before the private constructor runs, so an instance exists only when
 * every field holds a view, and bind throws otherwise.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.VideoPlayerView;

public final class FragmentVirtualSessionPortraitBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout interactiveContainer;

    @NonNull
    public final VideoPlayerView livePlayerView;

    /**
     * Private, so bind is the only way to build one and no field can be null.
     */
    private FragmentVirtualSessionPortraitBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout interactiveContainer,
            @NonNull VideoPlayerView livePlayerView) {
        this.rootView = rootView;
        this.interactiveContainer = interactiveContainer;
        this.livePlayerView = livePlayerView;
    }

    /**
     * Delegates to getRoot_2, so both accessors return the same root, typed as View here.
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
    public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, and parent only supplies layout params. addView below
        // attaches when asked, and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_virtual_session_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVirtualSessionPortraitBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.interactive_container;
            ConstraintLayout interactiveContainer =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (interactiveContainer == null) {
                break missingId;
            }

            id = R.id.live_player_view;
            VideoPlayerView livePlayerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (livePlayerView == null) {
                break missingId;
            }

            return new FragmentVirtualSessionPortraitBinding(
                    (ConstraintLayout) rootView,
                    interactiveContainer, livePlayerView);
        }
        // id still holds the lookup that failed. For example, with interactive_container found and
        // live_player_view absent, the message names id/live_player_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
