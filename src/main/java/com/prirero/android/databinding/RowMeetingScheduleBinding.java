package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import o.ViewFinder;

/**
 * Binding for a schedule row with two required children, line and time. Both are non-null once
 * bind returns.
 */
public final class RowMeetingScheduleBinding {
    private final RelativeLayout rootView;

    public final ImageView line;

    public final TextView time;

    private RowMeetingScheduleBinding(RelativeLayout rootView, ImageView line, TextView time) {
      this.rootView = rootView;
      this.line = line;
      this.time = time;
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
    public static RowMeetingScheduleBinding inflate(LayoutInflater inflater) {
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
    public static RowMeetingScheduleBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
        boolean attachToParent) {
      // Inflated unattached so the row itself is returned. viewGroup only lends layout params
      // unless it is attached below.
      View root = inflater.inflate(R.layout.row_meeting_schedule, viewGroup, false);
      // Passing attachToParent true with a null viewGroup fails at addView.
      if (attachToParent) {
        viewGroup.addView(root);
      }
      return bind(root);
    }

    /**
     * Binds a {@link View} to the layout, throws a {@link NullPointerException} if a
     *         required child view is missing.
     */
    public static RowMeetingScheduleBinding bind(View rootView) {
      int id;
      // line is checked before time, so if both are missing the exception names line.
      missingId: {
        id = R.id.line;
        ImageView line = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (line == null) {
          break missingId;
        }

        id = R.id.time;
        TextView time = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (time == null) {
          break missingId;
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new RowMeetingScheduleBinding((RelativeLayout) rootView, line, time);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
