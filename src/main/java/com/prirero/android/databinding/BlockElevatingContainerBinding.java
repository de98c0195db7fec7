/*
 * Wraps the elevating container layout, whose RootCardView root is its only bound view, so there
 * are no child ids to check. Both inflate overloads end in bind, which needs a non-null root of
 * type RootCardView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import o.RootCardView;

public final class BlockElevatingContainerBinding {
  @NonNull
  private final RootCardView rootView;

  private BlockElevatingContainerBinding(@NonNull RootCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RootCardView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockElevatingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockElevatingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_elevating_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockElevatingContainerBinding bind(@NonNull View rootView) {
    // A null cast would pass silently and leave getRoot returning null, so the argument is checked
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RootCardView fails here with ClassCastException.
    RootCardView view = (RootCardView) rootView;
    return new BlockElevatingContainerBinding(view);
  }
}
