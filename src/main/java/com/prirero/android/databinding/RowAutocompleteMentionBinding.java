/*
 * Binds row_autocomplete_mention, a RelativeLayout row with an AvatarView and a name TextView. The
 * inflate overloads route to bind, which requires both children by id and throws, naming the first
 * one it cannot find. A returned binding therefore never holds a null view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.AvatarView;


public final class RowAutocompleteMentionBinding {
  private final RelativeLayout rootView;

  public final AvatarView ivAvatar;

  public final TextView tvName;

  private RowAutocompleteMentionBinding(RelativeLayout rootView,
      AvatarView ivAvatar, TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public RelativeLayout getRoot_2() {
    return rootView;
  }

  public static RowAutocompleteMentionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAutocompleteMentionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes layout params at this point. The view is added to the
    // parent below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_autocomplete_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAutocompleteMentionBinding bind(View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last, after both children resolved. A root of another type throws
      // ClassCastException here.
      return new RowAutocompleteMentionBinding((RelativeLayout) rootView, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
