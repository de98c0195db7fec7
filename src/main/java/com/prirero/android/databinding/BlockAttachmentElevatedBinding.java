/*
 * Wraps the elevated attachment block layout, whose root is a RootCardView with no child views
 * bound by id. inflate and bind both end in the same single-field binding. Only the root is
 * exposed: as a View through getRoot, and with its concrete type through getRootView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import o.RootCardView;

public final class BlockAttachmentElevatedBinding {
  @NonNull
  private final RootCardView rootView;

  private BlockAttachmentElevatedBinding(@NonNull RootCardView rootView) {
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
  public static BlockAttachmentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_attachment_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentElevatedBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RootCardView fails here with ClassCastException.
    RootCardView view = (RootCardView) rootView;
    return new BlockAttachmentElevatedBinding(view);
  }
}
