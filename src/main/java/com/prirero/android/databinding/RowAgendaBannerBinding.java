/*
 * Wraps the inflated banner agenda row and keeps direct references to its five child views, so
 * callers don't look them up again. inflate builds the view tree from R.layout.row_agenda_banner
 * and hands it to bind. bind checks that every required child exists before it builds the holder.
 * getRoot returns the LinearLayout at the top of the row.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.grainger.nssm2020.R;

/** Banner agenda row: its image, and the title with the times over it. */
public final class RowAgendaBannerBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RelativeLayout bannerInfoLayout;
  public final TextView endTime;
  public final ImageView image;
  public final TextView startTime;
  public final TextView title;

  private RowAgendaBannerBinding(LinearLayout rootView, RelativeLayout bannerInfoLayout,
      TextView endTime, ImageView image, TextView startTime, TextView title) {
    this.rootView = rootView;
    this.bannerInfoLayout = bannerInfoLayout;
    this.endTime = endTime;
    this.image = image;
    this.startTime = startTime;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowAgendaBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the layout params match it; the view is attached by hand below,
    // and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.row_agenda_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaBannerBinding bind(View rootView) {
    // All five ids must be present; the loop stops at the first missing one, in this array's
    // order, before the constructor runs, so none of the public fields is left null.
    int[] ids = {R.id.bannerInfoLayout, R.id.endTime, R.id.image, R.id.startTime, R.id.title};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        // getResourceName gives the id's full name, in the form package:id/name, so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must itself be a LinearLayout, or this cast throws ClassCastException.
    return new RowAgendaBannerBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.bannerInfoLayout),
        ViewBindings.findChildViewById(rootView, R.id.endTime),
        ViewBindings.findChildViewById(rootView, R.id.image),
        ViewBindings.findChildViewById(rootView, R.id.startTime),
        ViewBindings.findChildViewById(rootView, R.id.title));
  }
}
