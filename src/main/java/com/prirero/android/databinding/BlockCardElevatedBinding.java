/*
 * Binds the elevated card block layout, which has the same view set as the plain card block: a
 * RootCardView root, a LinearLayout content area and a placeholder ImageView. Only the inflated
 * layout resource differs, and the field names match, so code written against one binding's fields
 * maps directly onto the other's.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import o.RootCardView;
import androidx.viewbinding.ViewBindings;

public final class BlockCardElevatedBinding {
  @NonNull
  private final RootCardView rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  @NonNull
  public final RootCardView rootCardView;

  private BlockCardElevatedBinding(@NonNull RootCardView rootView,
      @NonNull LinearLayout blockCardLayout, @NonNull ImageView cardBlockPlaceholder,
      @NonNull RootCardView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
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
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_card_elevated, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root as the card itself rather than the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardElevatedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If blockCardLayout is missing, id stays R.id.blockCardLayout and cardBlockPlaceholder is
    // never looked up. If only the placeholder is missing, id is R.id.cardBlockPlaceholder.
    missingId: {
      id = R.id.blockCardLayout;
      LinearLayout blockCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = R.id.cardBlockPlaceholder;
      ImageView cardBlockPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      // rootCardView and rootView end up as the same instance, so changes made through either
      // field affect the one card.
      RootCardView rootCardView = (RootCardView) rootView;

      return new BlockCardElevatedBinding((RootCardView) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
