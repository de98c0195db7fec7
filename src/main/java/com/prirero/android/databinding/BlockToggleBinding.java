/*
 * Binds the toggle layout, a RelativeLayout holding a checkbox, a switch, and title and subtitle
 * texts. inflate builds the tree and hands it to bind, which looks up the four children in a fixed
 * order. It throws a NullPointerException naming the first one absent, and otherwise casts the
 * root and keeps all references in final fields. bind requires both the checkbox and the switch,
 * so the layout must contain each of them.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

public final class BlockToggleBinding {
  private final RelativeLayout rootView;

  public final AppCompatCheckBox toggleCheckbox;

  public final TextView toggleSubtitle;

  public final SwitchCompat toggleSwitch;

  public final TextView toggleTitle;

  /**
   * Private: bind is the only caller and passes non-null children.
   */
  private BlockToggleBinding(RelativeLayout rootView,
      AppCompatCheckBox toggleCheckbox, TextView toggleSubtitle,
      SwitchCompat toggleSwitch, TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  public final View getRoot() {
    return getRoot_2();
  }

  public final RelativeLayout getRoot_2() {
    return rootView;
  }

  public static BlockToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockToggleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the toggle root; attachToParent true then adds
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.block_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockToggleBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Labeled block whose breaks carry the id of the failed lookup to the error path.
    missingId: {
      id = R.id.toggleCheckbox;
      // A view with this id but of a different class fails here with ClassCastException.
      AppCompatCheckBox toggleCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.toggleCheckbox);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toggleSubtitle);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.toggleSwitch);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toggleTitle);
      if (toggleTitle == null) {
        break missingId;
      }

      // All four children were found; the root must be a RelativeLayout or this cast throws.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    // Example: if toggleSwitch is absent, the checkbox and subtitle lookups pass, the third breaks
    // with id = R.id.toggleSwitch, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
