/*
 * Binds row_banner, whose root is a ViewFlipper. The binding exposes that root as both rootView
 * and flipper and does no child lookups.
 */
package com.prirero.android.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;
import com.grainger.nssm2020.R;

public final class RowBannerBinding {
  private final ViewFlipper rootView;

  public final ViewFlipper flipper;

  private RowBannerBinding(ViewFlipper rootView, ViewFlipper flipper) {
    this.rootView = rootView;
    this.flipper = flipper;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public ViewFlipper getRoot_2() {
    return rootView;
  }

  public static RowBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. When attachToParent is true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.row_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowBannerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ViewFlipper fails this cast with ClassCastException. A null root is
    // caught just above with a NullPointerException.
    ViewFlipper flipper = (ViewFlipper) rootView;

    return new RowBannerBinding((ViewFlipper) rootView, flipper);
  }
}
