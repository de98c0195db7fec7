package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.grainger.nssm2020.R;

import o.LayoutContainer;
import o.LivePlayerView;
import o.ViewFinder;

/**
 * Landscape binding with only two views. It uses the same ids as FragmentVirtualSessionBinding, so
 * both layouts must keep those ids.
 */
public final class FragmentVirtualSessionLandBinding implements ViewBinding {
  @NonNull
  private final LayoutContainer rootView;

  @NonNull
  public final LayoutContainer interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionLandBinding(@NonNull LayoutContainer rootView,
      @NonNull LayoutContainer interactiveContainer, @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @Override
  @NonNull
  public LayoutContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Inflate never attaches here, so the returned root
   * is the layout's own view.
   */
  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource of the landscape virtual session fragment.
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order decides the report: if both views are absent, interactive_container is the one named.
    missingId: {
      id = R.id.interactive_container;
      LayoutContainer interactiveContainer = (LayoutContainer) ViewFinder.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) ViewFinder.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LayoutContainer.
      return new FragmentVirtualSessionLandBinding((LayoutContainer) rootView, interactiveContainer,
          livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
