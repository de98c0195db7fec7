/*
 * Binds a layout whose root is an ElevatedLayout and exposes only that root: no child views are
 * looked up, so bind just checks the view for null and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import o.ElevatedLayout;
import com.grainger.nssm2020.R;

public final class BlockFeedTopicElevatedBinding implements ViewBinding {
  @NonNull
  private final ElevatedLayout rootView;

  private BlockFeedTopicElevatedBinding(@NonNull ElevatedLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ElevatedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource id.
    View root = inflater.inflate(R.layout.block_feed_topic_elevated, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding bind(@NonNull View rootView) {
    // The explicit check names rootView in the NullPointerException; a non-null view of another
    // type passes it and throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockFeedTopicElevatedBinding((ElevatedLayout) rootView);
  }
}
