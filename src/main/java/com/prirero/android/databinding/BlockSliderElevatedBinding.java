/*
 * Wraps the root CardView of the slider-elevated layout, which has no child views to bind. Both
 * inflate overloads end in bind, which checks for null and casts the view; getRoot and getRoot_2
 * return the same stored root, typed as View or as CardView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import com.grainger.nssm2020.R;

public final class BlockSliderElevatedBinding {
  private final CardView rootView;

  private BlockSliderElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRoot_2();
  }

  public final CardView getRoot_2() {
    return rootView;
  }

  public static BlockSliderElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSliderElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes inflate return the layout's own root
    // rather than the parent, while parent still supplies layout params; attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.block_slider_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view is rejected here, and any non-null view that is not a CardView fails the
   * cast with ClassCastException.
   */
  public static BlockSliderElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockSliderElevatedBinding((CardView) rootView);
  }
}
