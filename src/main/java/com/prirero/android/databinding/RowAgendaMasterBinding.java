/*
 * Binds the row_agenda_master layout: a RelativeLayout root with time labels, title and subtitle,
 * an expand/collapse image, a nested LinearLayout list and a progress bar. Both inflate overloads
 * end in bind. bind looks up seven children by id in a fixed order and returns only when all are
 * present; otherwise it throws, naming the first one missing. The rowAgendaContainer field is the
 * root itself, not a child it looked up.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaMasterBinding {
  private final RelativeLayout rootView;

  public final TextView endTime;

  public final ImageView expandCollapse;

  public final LinearLayout list;

  public final ProgressBar progressBar;

  /**
   * Same object as rootView. bind assigns it from the root cast, not from an id lookup.
   */
  public final RelativeLayout rowAgendaContainer;

  public final TextView startTime;

  public final TextView subtitle;

  public final TextView title;

  private RowAgendaMasterBinding(RelativeLayout rootView,
      TextView endTime, ImageView expandCollapse, LinearLayout list,
      ProgressBar progressBar, RelativeLayout rowAgendaContainer,
      TextView startTime, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.expandCollapse = expandCollapse;
    this.list = list;
    this.progressBar = progressBar;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.title = title;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public RelativeLayout getRoot_2() {
    return rootView;
  }

  public static RowAgendaMasterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaMasterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.row_agenda_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaMasterBinding bind(View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.expandCollapse;
      ImageView expandCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No id is set here because nothing can be missing: the root itself is the container. If the
      // root is not a RelativeLayout, this cast throws ClassCastException, but only after endTime,
      // expandCollapse, list and progressBar were all found. A missing one of those reports its id
      // first.
      RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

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

      return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse, list,
          progressBar, rowAgendaContainer, startTime, subtitle, title);
    }
    // getResourceName turns the numeric id into its resource name so the message names the view.
    // For example, a row lacking subtitle reports the subtitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
