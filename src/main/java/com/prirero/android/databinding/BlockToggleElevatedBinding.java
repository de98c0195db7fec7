/*
 * Holds the CardView root of the elevated toggle layout without any child references; inflate
 * creates the view, and bind wraps it after a null check.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import com.grainger.nssm2020.R;

/**
 * Root-only binding; bind looks up no children and succeeds for any non-null view of the
 * CardView type.
 */
public final class BlockToggleElevatedBinding {
  private final CardView rootView;

  private BlockToggleElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  /**
   * Same object as getRoot_2, typed as View.
   */
  public final View getRoot() {
    return getRoot_2();
  }

  public final CardView getRoot_2() {
    return rootView;
  }

  public static BlockToggleElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockToggleElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the card itself instead of the parent; the manual addView
    // that follows requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_toggle_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockToggleElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockToggleElevatedBinding((CardView) rootView);
  }
}
