/*
 * Wraps the block_list_row_elevated layout, whose only exposed view is its CardView root. There
 * are no child lookups, so bind cannot fail on a missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import androidx.cardview.widget.CardView;
import com.grainger.nssm2020.R;

public final class BlockListRowElevatedBinding {
  @NonNull
  private final CardView rootView;

  private BlockListRowElevatedBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public CardView getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.block_list_row_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListRowElevatedBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView before the cast runs.
    // A non-null root that is not a CardView throws ClassCastException instead.
    Objects.requireNonNull(rootView, "rootView");

    return new BlockListRowElevatedBinding((CardView) rootView);
  }
}
