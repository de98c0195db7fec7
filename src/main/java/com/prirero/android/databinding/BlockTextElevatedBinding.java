/*
 * Binds the elevated text block, a CardView whose single required child with id content is itself
 * bound as a BlockTextBinding. bind finds that child, delegates to BlockTextBinding.bind, then
 * casts the root. As a result, failures in the nested layout are reported before the root type is
 * checked.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

public final class BlockTextElevatedBinding {
  private final CardView rootView;

  /**
   * Nested binding for the inner text layout; its getRoot returns the content child of this card.
   */
  public final BlockTextBinding content;

  private BlockTextElevatedBinding(CardView rootView, BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public final View getRoot() {
    return getRoot_2();
  }

  public final CardView getRoot_2() {
    return rootView;
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_text_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextElevatedBinding bind(View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }
      // A missing inner child throws from here with that inner id in the message, and the content
      // view must be a ConstraintLayout for the inner cast to pass.
      BlockTextBinding binding_content = BlockTextBinding.bind(content);

      return new BlockTextElevatedBinding((CardView) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
