/*
 * Wraps the inflated row_agenda_filter_category_list layout and gives out its root LinearLayout
 * plus the required options child. Callers either use one of the inflate overloads, which both end
 * in bind, or call bind on a view they already hold. bind resolves the child by id and throws if
 * it is absent, so a returned binding never holds a null options view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryListBinding {
  private final LinearLayout rootView;

  public final LinearLayout options;

  private RowAgendaFilterCategoryListBinding(LinearLayout rootView,
      LinearLayout options) {
    this.rootView = rootView;
    this.options = options;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public LinearLayout getRoot_2() {
    return rootView;
  }

  public static RowAgendaFilterCategoryListBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attach false, so the new root gets no layout params from a parent
    // and is not added to any view group.
    return inflate(inflater, null, false);
  }

  public static RowAgendaFilterCategoryListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_agenda_filter_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaFilterCategoryListBinding bind(View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.options;
      LinearLayout options = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      return new RowAgendaFilterCategoryListBinding((LinearLayout) rootView, options);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
