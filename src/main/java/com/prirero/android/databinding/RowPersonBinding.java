package com.prirero.android.databinding;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.AvatarView;


/**
 * Binding for a person row under a RelativeLayout root. All fields are non-null once bind returns.
 */
public final class RowPersonBinding {
    private final RelativeLayout rootView;

    public final AvatarView image;

    public final ImageView imageArrow;

    public final TextView position;

    public final RelativeLayout rowPersonContainer;

    public final TextView subtitle;

    public final TextView title;

    private RowPersonBinding(RelativeLayout rootView, AvatarView image, ImageView imageArrow,
        TextView position, RelativeLayout rowPersonContainer, TextView subtitle, TextView title) {
      this.rootView = rootView;
      this.image = image;
      this.imageArrow = imageArrow;
      this.position = position;
      this.rowPersonContainer = rowPersonContainer;
      this.subtitle = subtitle;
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
    public static RowPersonBinding inflate(LayoutInflater inflater) {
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
    public static RowPersonBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
        boolean attachToParent) {
      // Inflated unattached so the row itself is returned. viewGroup provides layout params only,
      // unless attachToParent adds it below.
      View root = inflater.inflate(R.layout.row_person, viewGroup, false);
      // attachToParent true with a null viewGroup fails at addView.
      if (attachToParent) {
        viewGroup.addView(root);
      }
      return bind(root);
    }

    /**
     * Binds a {@link View} to the layout, throws a {@link NullPointerException} if a
     *         required child view is missing.
     */
    public static RowPersonBinding bind(View rootView) {
      int id;
      // Lookups run image, image_arrow, position, subtitle, title. rowPersonContainer needs no
      // lookup, so it can never be the id reported as missing.
      missingId: {
        id = R.id.image;
        // A child with id image that is not an AvatarView throws ClassCastException, not the
        // missing-view error.
        AvatarView image = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        id = R.id.image_arrow;
        ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageArrow == null) {
          break missingId;
        }

        id = R.id.position;
        TextView position = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (position == null) {
          break missingId;
        }

        // The root view itself serves as the row container.
        RelativeLayout rowPersonContainer = (RelativeLayout) rootView;

        id = R.id.subtitle;
        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // rootView is cast a second time, so rowPersonContainer and getRootLayout() return the
        // same instance.
        return new RowPersonBinding((RelativeLayout) rootView, image, imageArrow, position,
            rowPersonContainer, subtitle, title);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
