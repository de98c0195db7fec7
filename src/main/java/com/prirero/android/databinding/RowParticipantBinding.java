package com.prirero.android.databinding;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;


/**
 * Binding for a participant row under a RelativeLayout root. The image, name and subtitle children are
 * all required, so no field is ever null.
 */
public final class RowParticipantBinding {
    private final RelativeLayout rootView;

    public final ImageView participantImage;

    public final TextView participantName;

    public final TextView subtitle;

    private RowParticipantBinding(RelativeLayout rootView, ImageView participantImage,
        TextView participantName, TextView subtitle) {
      this.rootView = rootView;
      this.participantImage = participantImage;
      this.participantName = participantName;
      this.subtitle = subtitle;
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
    public static RowParticipantBinding inflate(LayoutInflater inflater) {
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
    public static RowParticipantBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
        boolean attachToParent) {
      // The row is inflated unattached and returned as its own root. viewGroup only supplies
      // layout params here.
      View root = inflater.inflate(R.layout.row_participant, viewGroup, false);
      // viewGroup must be non-null whenever attachToParent is true.
      if (attachToParent) {
        viewGroup.addView(root);
      }
      return bind(root);
    }

    /**
     * Binds a {@link View} to the layout, throws a {@link NullPointerException} if a
     *         required child view is missing.
     */
    public static RowParticipantBinding bind(View rootView) {
      int id;
      // Lookups run participant_image, participant_name, subtitle. A break leaves id on the first
      // one missing, so later gaps go unreported.
      missingId: {
        id = R.id.participant_image;
        // A child with this id of a type other than ImageView throws ClassCastException here.
        ImageView participantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (participantImage == null) {
          break missingId;
        }

        id = R.id.participant_name;
        TextView participantName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (participantName == null) {
          break missingId;
        }

        id = R.id.subtitle;
        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
          break missingId;
        }

        return new RowParticipantBinding((RelativeLayout) rootView, participantImage, participantName,
            subtitle);
      }
      // Example: with only subtitle absent, the message ends in package:id/subtitle.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
