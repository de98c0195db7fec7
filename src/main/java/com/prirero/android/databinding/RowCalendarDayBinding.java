/*
 * Binds row_calendar_day, a RelativeLayout holding day and day-of-week TextViews and a selection
 * View. inflate builds the tree and delegates to bind. bind looks up day, dayOfWeek and selection
 * in that order, takes the container from the root, and throws naming the first absent id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowCalendarDayBinding {
  private final RelativeLayout rootView;

  public final TextView day;

  public final RelativeLayout dayLayoutContainer;

  public final TextView dayOfWeek;

  /**
   * Kept as a plain View: bind does no cast on it, so any view type with the selection id is
   * accepted.
   */
  public final View selection;

  private RowCalendarDayBinding(RelativeLayout rootView, TextView day,
      RelativeLayout dayLayoutContainer, TextView dayOfWeek,
      View selection) {
    this.rootView = rootView;
    this.day = day;
    this.dayLayoutContainer = dayLayoutContainer;
    this.dayOfWeek = dayOfWeek;
    this.selection = selection;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public RelativeLayout getRoot_2() {
    return rootView;
  }

  public static RowCalendarDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowCalendarDayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowCalendarDayBinding bind(View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // The root doubles as the container. This cast runs after day was found, so a missing day is
      // reported before a wrong root type would throw ClassCastException.
      RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;

      id = R.id.dayOfWeek;
      TextView dayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.selection;
      // Unlike the other lookups, this result is not cast, so only absence, not its view class,
      // can stop the bind.
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer,
          dayOfWeek, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
