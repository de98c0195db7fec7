/*
 * Binds row_agenda_regular, whose root is the RowLayout type. It holds start and end time labels,
 * a title, a subtitle, a registered check image and two FlexboxLayouts for images and tags.
 * inflate creates the tree and passes it to bind. bind resolves seven children by id in field
 * order and aborts with a NullPointerException at the first one absent; only a fully resolved set
 * produces a binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import o.RowLayout;

/** Regular agenda row */
public final class RowAgendaRegularBinding {
  /**
   * The typed root is kept so getRoot_2 can return it as a RowLayout while getRoot exposes it as a
   * plain View.
   */
  private final RowLayout rootView;

  public final TextView endTime;

  public final FlexboxLayout imagesLayout;

  public final ImageView registeredCheck;

  /**
   * Holds the same object as rootView.
   */
  public final RowLayout rowAgendaContainer;

  public final TextView startTime;

  public final TextView subtitle;

  public final FlexboxLayout tagsLayout;

  public final TextView title;

  private RowAgendaRegularBinding(RowLayout rootView, TextView endTime,
      FlexboxLayout imagesLayout, ImageView registeredCheck,
      RowLayout rowAgendaContainer, TextView startTime,
      TextView subtitle, FlexboxLayout tagsLayout, TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.imagesLayout = imagesLayout;
    this.registeredCheck = registeredCheck;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public RowLayout getRoot_2() {
    return rootView;
  }

  public static RowAgendaRegularBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaRegularBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. When a parent is given it still supplies layout
    // params, and attaching happens after inflation only if requested. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.row_agenda_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaRegularBinding bind(View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      FlexboxLayout imagesLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.registeredCheck;
      ImageView registeredCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registeredCheck == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup or null check. A root that is not
      // a RowLayout fails here with ClassCastException, after endTime, imagesLayout and
      // registeredCheck were found.
      RowLayout rowAgendaContainer = (RowLayout) rootView;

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

      // Both FlexboxLayouts are required. A row lacking tagsLayout aborts here even though
      // imagesLayout resolved, and the exception names the tagsLayout resource.
      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaRegularBinding((RowLayout) rootView, endTime, imagesLayout,
          registeredCheck, rowAgendaContainer, startTime, subtitle, tagsLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
