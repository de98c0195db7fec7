/*
 * Binds a layout whose root is an ElevatedLayout and exposes only that root; bind looks up no
 * children, so it only checks the view for null and casts it.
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

public final class BlockListElevatedBinding implements ViewBinding {
  @NonNull
  private final ElevatedLayout rootView;

  private BlockListElevatedBinding(@NonNull ElevatedLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ElevatedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource id.
    View root = inflater.inflate(R.layout.block_list_elevated, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListElevatedBinding bind(@NonNull View rootView) {
    // A null view gets a NullPointerException naming rootView; any other view that is not an
    // ElevatedLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockListElevatedBinding((ElevatedLayout) rootView);
  }
}
