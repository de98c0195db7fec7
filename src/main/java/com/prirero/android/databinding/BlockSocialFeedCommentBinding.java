/*
 * Binds the social-feed comment layout: inflate builds the view tree and hands its root to bind,
 * which looks up eleven required children by id and stores them in public final fields. Lookups
 * run in a fixed order and stop at the first absent child, whose resource name goes into a
 * NullPointerException. Only when all children are found is the root cast and the binding built.
 * After construction the object just holds references into the inflated tree.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import o.SuspendingPointerInputFilterKt$pointerInput$2;
import o.getWidth;
import o.guessMeasurement;
import o.performMenuItemShortcut;

public final class BlockSocialFeedCommentBinding {
  /**
   * Root of the bound tree, typed as guessMeasurement; bind casts to this type only after every
   * child lookup has succeeded.
   */
  private final guessMeasurement rootView;

  public final TextView btnExpand;

  public final SuspendingPointerInputFilterKt$pointerInput$2 gCenter;

  public final performMenuItemShortcut ivCommentImage;

  public final getWidth ivProfile;

  public final LinearLayout llAttachments;

  public final LinearLayout llLeftActions;

  public final LinearLayout llRightActions;

  public final TextView tvComment;

  public final TextView tvInfo;

  public final TextView tvName;

  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, and every child field is therefore non-null once
   * constructed.
   */
  private BlockSocialFeedCommentBinding(guessMeasurement rootView, TextView btnExpand,
      SuspendingPointerInputFilterKt$pointerInput$2 gCenter, performMenuItemShortcut ivCommentImage,
      getWidth ivProfile, LinearLayout llAttachments,
      LinearLayout llLeftActions, LinearLayout llRightActions,
      TextView tvComment, TextView tvInfo, TextView tvName,
      TextView tvTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same object as getRoot_2, widened to View for callers that need only the generic
   * root.
   */
  public final View getRoot() {
    return getRoot_2();
  }

  public final guessMeasurement getRoot_2() {
    return rootView;
  }

  public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root itself, then attaches
    // manually when asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131624002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockSocialFeedCommentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Labeled block: each break jumps to the throw below with id still set to the lookup that just
    // failed.
    missingId: {
      id = R.id.btnExpand;
      // A view found under this id but of another class fails the cast with ClassCastException
      // instead of reaching the null check.
      TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnExpand);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      SuspendingPointerInputFilterKt$pointerInput$2 gCenter = (SuspendingPointerInputFilterKt$pointerInput$2) ViewBindings.findChildViewById(rootView, R.id.gCenter);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      performMenuItemShortcut ivCommentImage = (performMenuItemShortcut) ViewBindings.findChildViewById(rootView, R.id.ivCommentImage);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      getWidth ivProfile = (getWidth) ViewBindings.findChildViewById(rootView, R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llAttachments);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llLeftActions);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llRightActions);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; because the root cast happens here, a
      // root of the wrong type throws ClassCastException only after the children are checked.
      return new BlockSocialFeedCommentBinding((guessMeasurement) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // Example: if btnExpand through tvComment are found but tvInfo is absent, id holds R.id.tvInfo
    // and the message ends with that id's resource name, so the error names only the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
