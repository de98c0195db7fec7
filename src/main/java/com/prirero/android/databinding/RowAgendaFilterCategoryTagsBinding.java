/*
 * Binds the row_agenda_filter_category_tags layout: a LinearLayout root holding a FlexboxLayout of
 * options and a show-more TextView. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up the two children in field order and either returns a binding with every
 * field set or throws, naming the first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryTagsBinding {
  private final LinearLayout rootView;

  public final FlexboxLayout options;

  public final TextView showMoreTextView;

  private RowAgendaFilterCategoryTagsBinding(LinearLayout rootView,
      FlexboxLayout options, TextView showMoreTextView) {
    this.rootView = rootView;
    this.options = options;
    this.showMoreTextView = showMoreTextView;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public LinearLayout getRoot_2() {
    return rootView;
  }

  public static RowAgendaFilterCategoryTagsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaFilterCategoryTagsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_agenda_filter_category_tags, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true. The inflate call never attaches,
      // so the view is added here only after it was created with the parent's layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaFilterCategoryTagsBinding bind(View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.options;
      FlexboxLayout options = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the failure path reports the right view. With
      // options present but showMoreTextView absent, the message names the showMoreTextView
      // resource.
      id = R.id.showMoreTextView;
      TextView showMoreTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showMoreTextView == null) {
        break missingId;
      }

      return new RowAgendaFilterCategoryTagsBinding((LinearLayout) rootView, options,
          showMoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
