/*
 * Binds the landscape variant of the virtual session layout, which this class reads for only two
 * views: the interactive container and the player overlay. inflate builds
 * R.layout.fragment_virtual_session_land and passes the root to bind. bind looks both views up
 * with ViewFinder.findChildViewById and throws naming the first missing id; otherwise it builds
 * the instance with both fields set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.grainger.nssm2020.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.PlayerOverlayView;
import o.ViewFinder;

public final class FragmentVirtualSessionLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id, R.id.interactive_container, as the field of that name in
   * FragmentVirtualSessionBinding.
   */
  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final PlayerOverlayView livePlayerView;

  private FragmentVirtualSessionLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout interactiveContainer, @NonNull PlayerOverlayView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of the landscape virtual session fragment.
    View root = inflater.inflate(R.layout.fragment_virtual_session_land, parent, false);
    // A true flag with a null parent throws a NullPointerException here; otherwise the parent only
    // supplies layout parameters during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that lookup's id. If only live_player_view is
    // missing, the first lookup succeeds and the message names live_player_view.
    missingId: {
      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      PlayerOverlayView livePlayerView = (PlayerOverlayView) ViewFinder.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentVirtualSessionLandBinding((ConstraintLayout) rootView, interactiveContainer,
          livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
