package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.AvatarView;
import o.RootLayout;
import o.ViewFinder;

/**
 * Binding for a message row under a RootLayout root. bind returns only when all five children are
 * found, so no field is ever null.
 */
public final class RowMessageBinding {
    private final RootLayout rootView;

    public final TextView body;

    public final ImageView imageOrb;

    public final AvatarView imageSender;

    public final TextView time;

    public final TextView title;

    private RowMessageBinding(RootLayout rootView, TextView body, ImageView imageOrb,
        AvatarView imageSender, TextView time, TextView title) {
      this.rootView = rootView;
      this.body = body;
      this.imageOrb = imageOrb;
      this.imageSender = imageSender;
      this.time = time;
      this.title = title;
    }

    public final View getRoot() {
      return getRootLayout();
    }

    public final RootLayout getRootLayout() {
      return rootView;
    }

    /**
     * Inflates the layout.
     */
    public static RowMessageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout.
     * <br/>
     * @param viewGroup    Optional view to be the parent of the generated
     *                     hierarchy (if {@code attachToParent} is true),
     *                     or else simply an object that provides a set of
     *                     layout options values to root of the returned
     *                     hierarchy (if {@code attachToParent} is false.)
     * @param attachToParent   Whether the inflated hierarchy should be
     *                            attached to the {@code viewGroup} parameter.
     */
    public static RowMessageBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
        boolean attachToParent) {
      // The row is inflated unattached and returned as its own root. viewGroup only contributes
      // layout params at this step.
      View root = inflater.inflate(R.layout.row_message, viewGroup, false);
      // attachToParent true requires a non-null viewGroup.
      if (attachToParent) {
        viewGroup.addView(root);
      }
      return bind(root);
    }

    /**
     * Binds a {@link View} to the layout, throws a {@link NullPointerException} if a
     *         required child view is missing.
     */
    public static RowMessageBinding bind(View rootView) {
      int id;
      // id always holds the id of the last lookup, so the exception reports the first missing
      // child in the order body, image_orb, image_sender, time, title.
      missingId: {
        id = R.id.body;
        TextView body = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (body == null) {
          break missingId;
        }

        id = R.id.image_orb;
        ImageView imageOrb = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (imageOrb == null) {
          break missingId;
        }

        id = R.id.image_sender;
        // A child with this id that is not an AvatarView throws ClassCastException instead of the
        // missing-view message.
        AvatarView imageSender = (AvatarView) ViewFinder.findChildViewById(rootView, id);
        if (imageSender == null) {
          break missingId;
        }

        id = R.id.time;
        TextView time = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (time == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        return new RowMessageBinding((RootLayout) rootView, body, imageOrb, imageSender, time,
            title);
      }
      // Example: if image_sender is absent, getResourceName yields its package:id/image_sender
      // form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
