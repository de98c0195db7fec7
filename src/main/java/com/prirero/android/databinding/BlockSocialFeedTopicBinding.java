/*
 * Binds the social-feed topic layout, which shares most child ids with the comment layout but has
 * ivTopicBanner, tvDescription and tvTitle where that one has ivCommentImage, ivProfile, tvInfo
 * and tvName. inflate creates the tree and defers to bind. bind resolves nine required children in
 * a fixed order and throws a NullPointerException naming the first absent one. Otherwise it casts
 * the root and stores everything in final fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import o.SuspendingPointerInputFilterKt$pointerInput$2;
import o.guessMeasurement;

public final class BlockSocialFeedTopicBinding {
  /**
   * Held privately and exposed through getRoot_2 with this type and through getRoot as a plain
   * View.
   */
  private final guessMeasurement rootView;

  public final TextView btnExpand;

  public final SuspendingPointerInputFilterKt$pointerInput$2 gCenter;

  public final ImageView ivTopicBanner;

  public final LinearLayout llAttachments;

  public final LinearLayout llLeftActions;

  public final LinearLayout llRightActions;

  public final TextView tvDescription;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming each child reference is non-null.
   */
  private BlockSocialFeedTopicBinding(guessMeasurement rootView, TextView btnExpand,
      SuspendingPointerInputFilterKt$pointerInput$2 gCenter, ImageView ivTopicBanner,
      LinearLayout llAttachments, LinearLayout llLeftActions,
      LinearLayout llRightActions, TextView tvDescription,
      TextView tvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivTopicBanner = ivTopicBanner;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public final View getRoot() {
    return getRoot_2();
  }

  public final guessMeasurement getRoot_2() {
    return rootView;
  }

  public static BlockSocialFeedTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockSocialFeedTopicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params on the root
    // and makes inflate return that root; attachment, if requested, then needs a non-null parent.
    View root = inflater.inflate(2131624003, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockSocialFeedTopicBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup first records its id, so breaking out leaves id pointing at the child that was
    // not found.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnExpand);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      // Casts apply to whatever view carries the id; a mismatched class throws ClassCastException,
      // not the missing-view error.
      SuspendingPointerInputFilterKt$pointerInput$2 gCenter = (SuspendingPointerInputFilterKt$pointerInput$2) ViewBindings.findChildViewById(rootView, R.id.gCenter);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivTopicBanner;
      ImageView ivTopicBanner = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivTopicBanner);
      if (ivTopicBanner == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine children were found; the root is cast only at this point.
      return new BlockSocialFeedTopicBinding((guessMeasurement) rootView, btnExpand, gCenter, ivTopicBanner,
          llAttachments, llLeftActions, llRightActions, tvDescription, tvTime, tvTitle);
    }
    // For instance, with every child present except tvTitle, the last lookup breaks out, id equals
    // R.id.tvTitle, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
