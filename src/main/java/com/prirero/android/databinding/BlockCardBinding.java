/*
 * Binds the card block layout: a RootCardView root that holds a LinearLayout content area and a
 * placeholder ImageView. bind looks up the two children by id. It exposes the root twice, as the
 * private rootView returned by getRootView and as the public rootCardView field, and both refer to
 * the same object.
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

public final class BlockCardBinding {
  @NonNull
  private final RootCardView rootView;

  @NonNull
  public final LinearLayout blockCardLayout;

  @NonNull
  public final ImageView cardBlockPlaceholder;

  @NonNull
  public final RootCardView rootCardView;

  private BlockCardBinding(@NonNull RootCardView rootView, @NonNull LinearLayout blockCardLayout,
      @NonNull ImageView cardBlockPlaceholder, @NonNull RootCardView rootCardView) {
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
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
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

      // The root is not looked up by id because the child lookup only examines descendants. The
      // root itself is cast and reused as rootCardView, so a root of any other type throws
      // ClassCastException here.
      RootCardView rootCardView = (RootCardView) rootView;

      return new BlockCardBinding((RootCardView) rootView, blockCardLayout, cardBlockPlaceholder,
          rootCardView);
    }
    // Only reached after a break; id then names blockCardLayout or cardBlockPlaceholder, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
