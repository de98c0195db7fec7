/*
 * Wraps an inflated action-block layout, a relative layout holding an icon and a text label, and
 * exposes both children as final fields. Callers either inflate the layout through an inflate
 * overload, which always ends in bind, or pass an existing view straight to bind. bind finds each
 * required child and either returns a filled binding or throws.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;

public final class LayoutBlockActionsBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView ivActionIcon;

  public final TextView tvActionLabel;

  private LayoutBlockActionsBinding(RelativeLayout rootView, AppCompatImageView ivActionIcon,
      TextView tvActionLabel) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.tvActionLabel = tvActionLabel;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static LayoutBlockActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBlockActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view yet. Attachment happens only in the next step, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_block_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBlockActionsBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming exactly the absent
    // child. The icon is checked before the label, and only the first missing one is reported.
    missingId: {
      id = R.id.ivActionIcon;
      AppCompatImageView ivActionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }
      id = R.id.tvActionLabel;
      TextView tvActionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionLabel == null) {
        break missingId;
      }
      return new LayoutBlockActionsBinding((RelativeLayout) rootView, ivActionIcon, tvActionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
