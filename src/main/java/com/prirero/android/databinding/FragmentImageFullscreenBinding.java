/*
 * Binds a fullscreen image screen whose root is a RootLayout, holding a zoomable image view and a
 * toolbar. bind finds both children by ID and throws a NullPointerException with the first missing
 * ID's resource name. The inflate overloads reach bind after inflating.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.grainger.nssm2020.R;

import o.RootLayout;
import o.ViewFinder;
import o.ZoomableImageView;

public final class FragmentImageFullscreenBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final ZoomableImageView imagePreview;

  @NonNull
  public final Toolbar toolbar;

  private FragmentImageFullscreenBinding(@NonNull RootLayout rootView,
      @NonNull ZoomableImageView imagePreview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    // Returns rootView widened to View.
    return getRoot_2();
  }

  @NonNull
  public final RootLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(2131624112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup, so the code after the block knows which view
    // was missing.
    missingId: {
      id = R.id.imagePreview;
      ZoomableImageView imagePreview = ViewFinder.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RootLayout.
      return new FragmentImageFullscreenBinding((RootLayout) rootView, imagePreview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
