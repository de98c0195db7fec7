/*
 * Binds the player layout, rooted at a ContainerLayout, to its mute button, player overlay view
 * and toolbar. inflate creates R.layout.fragment_player, optionally adds it to a parent, and calls
 * bind. bind finds the three children in order and throws, naming the first absent one, so a
 * returned binding holds no null view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.grainger.nssm2020.R;

import o.ContainerLayout;
import o.PlayerOverlayView;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlayerBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final PlayerOverlayView playerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlayerBinding(@NonNull ContainerLayout rootView,
      @NonNull Button buttonMutePlayer, @NonNull PlayerOverlayView playerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only for layout params; the attach itself happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after the block, with id left at that lookup's ID.
    missingId: {
      id = R.id.button_mute_player;
      Button buttonMutePlayer = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerOverlayView playerView = (PlayerOverlayView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a ContainerLayout.
      return new FragmentPlayerBinding((ContainerLayout) rootView, buttonMutePlayer, playerView,
          toolbar);
    }
    // If player_view is absent, id equals R.id.player_view and the message ends with
    // id/player_view; toolbar is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
