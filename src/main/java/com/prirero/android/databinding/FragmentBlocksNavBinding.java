/*
 * Binds a layout whose root is a ScrollerView to typed fields. The root is exposed both through
 * getRoot and as scroller, alongside the one required child container. Inflation goes through
 * bind, which throws a NullPointerException naming the child if that child is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import o.ScrollerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBlocksNavBinding {
  @NonNull
  private final ScrollerView rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final ScrollerView scroller;

  private FragmentBlocksNavBinding(@NonNull ScrollerView rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull ScrollerView scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params; attaching is done explicitly
    // below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_blocks_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      // The root cannot be found by the child search, so it is cast directly. A root that is not a
      // ScrollerView fails with a ClassCastException.
      ScrollerView scroller = (ScrollerView) rootView;

      return new FragmentBlocksNavBinding((ScrollerView) rootView, blocksContainer, scroller);
    }
    // The only id that can reach this point is blocks_container, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
