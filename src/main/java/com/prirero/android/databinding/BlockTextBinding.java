/*
 * Binds the text block layout: inflate produces the view tree and bind fetches nine required
 * children by id. The first absent child stops the lookups, and its resource name is reported in a
 * NullPointerException. Otherwise the root is cast and all references are kept in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Barrier;
import o.getWidth;

/**
 * Unlike the sibling bindings, the root here is a
 * ConstraintLayout, and bind casts to
 * that type. BlockTextElevatedBinding also uses this class for its nested content.
 */
public final class BlockTextBinding {
  /**
   * BlockTextElevatedBinding.bind passes its inner content view here, so that view must also
   * satisfy the ConstraintLayout cast.
   */
  private final ConstraintLayout rootView;

  public final TextView blockBody;

  public final getWidth blockLeftImage;

  public final getWidth blockRightImage;

  public final TextView blockSubtitle;

  public final TextView blockTitle;

  public final ImageView blockTitleImage;

  /**
   * Held as a plain View: bind performs no cast for this id, so any view class is accepted.
   */
  public final View colouredSideTag;

  /**
   * ConstraintLayout Barrier, looked up like any other child and required to be present.
   */
  public final Barrier leftBarrier;

  public final LinearLayout llTexts;

  private BlockTextBinding(ConstraintLayout rootView,
      TextView blockBody,
      getWidth blockLeftImage, getWidth blockRightImage,
      TextView blockSubtitle, TextView blockTitle,
      ImageView blockTitleImage, View colouredSideTag,
      Barrier leftBarrier, LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  public final View getRoot() {
    return getRoot_2();
  }

  public final ConstraintLayout getRoot_2() {
    return rootView;
  }

  public static BlockTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses false with a parent so inflate returns this layout's root while still applying the
    // parent's layout params; attachToParent true then adds it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.block_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Every step sets id before its lookup, so a break carries the failing id to the throw.
    missingId: {
      id = R.id.block_body;
      TextView blockBody = (TextView) ViewBindings.findChildViewById(rootView, R.id.block_body);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      getWidth blockLeftImage = (getWidth) ViewBindings.findChildViewById(rootView, R.id.block_left_image);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      getWidth blockRightImage = (getWidth) ViewBindings.findChildViewById(rootView, R.id.block_right_image);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.block_subtitle);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.block_title);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.block_title_image);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      // No cast at this step, so only absence can make it fail.
      View colouredSideTag = ViewBindings.findChildViewById(rootView, R.id.coloured_side_tag);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.left_barrier);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llTexts);
      if (llTexts == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BlockTextBinding((ConstraintLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier,
          llTexts);
    }
    // Example: a layout lacking left_barrier passes the first seven lookups, breaks with id =
    // R.id.left_barrier, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
