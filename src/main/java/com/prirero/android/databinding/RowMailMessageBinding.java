package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.ViewFinder;

/**
 * Holds direct references to the children of one mail message row. Instances come only from bind,
 * which throws before the constructor if any child is missing, so every field is non-null.
 */
public final class RowMailMessageBinding {
    private final RelativeLayout rootView;

    public final TextView body;

    public final ImageView imageArrow;

    public final ImageView imageOrb;

    public final LinearLayout mailText;

    public final TextView subtitle;

    public final TextView time;

    public final TextView title;

    private RowMailMessageBinding(RelativeLayout rootView, TextView body, ImageView imageArrow,
        ImageView imageOrb, LinearLayout mailText, TextView subtitle, TextView time,
        TextView title) {
      this.rootView = rootView;
      this.body = body;
      this.imageArrow = imageArrow;
      this.imageOrb = imageOrb;
      this.mailText = mailText;
      this.subtitle = subtitle;
      this.time = time;
      this.title = title;
    }

    public final View getRoot() {
      return getRootLayout();
    }

    public final RelativeLayout getRootLayout() {
      return rootView;
    }

    /**
     * Inflates the layout.
     */
    public static RowMailMessageBinding inflate(LayoutInflater inflater) {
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
    public static RowMailMessageBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
        boolean attachToParent) {
      // The root is inflated unattached, so the returned View is the row itself. viewGroup, when
      // given, only supplies layout params here.
      View root = inflater.inflate(R.layout.row_mail_message, viewGroup, false);
      // With attachToParent true, viewGroup must be non-null or addView fails.
      if (attachToParent) {
        viewGroup.addView(root);
      }
      return bind(root);
    }

    /**
     * Binds a {@link View} to the layout, throws a {@link NullPointerException} if a
     *         required child view is missing.
     */
    public static RowMailMessageBinding bind(View rootView) {
      int id;
      // id is reassigned before each lookup, so a break leaves it naming the first missing child.
      // Lookups run body, image_arrow, image_orb, mail_text, subtitle, time, title.
      missingId: {
        id = R.id.body;
        // A view with this id that is not a TextView throws ClassCastException here, not the
        // missing-view error.
        TextView body = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (body == null) {
          break missingId;
        }

        id = R.id.image_arrow;
        ImageView imageArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (imageArrow == null) {
          break missingId;
        }

        id = R.id.image_orb;
        ImageView imageOrb = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (imageOrb == null) {
          break missingId;
        }

        id = R.id.mail_text;
        LinearLayout mailText = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
        if (mailText == null) {
          break missingId;
        }

        id = R.id.subtitle;
        TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (subtitle == null) {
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

        return new RowMailMessageBinding((RelativeLayout) rootView, body, imageArrow, imageOrb,
            mailText, subtitle, time, title);
      }
      // Example: with body and image_arrow found but image_orb absent, the message ends in
      // package:id/image_orb.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
