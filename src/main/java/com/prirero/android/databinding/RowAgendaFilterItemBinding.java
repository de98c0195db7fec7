/*
 * Binds row_agenda_filter_item, whose root is itself a FilterItemView, so no child lookup is done
 * and the binding exposes that one view under two fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.FilterItemView;
import com.grainger.nssm2020.R;

public final class RowAgendaFilterItemBinding {
  private final FilterItemView rootView;

  public final FilterItemView checkbox;

  private RowAgendaFilterItemBinding(FilterItemView rootView,
      FilterItemView checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public FilterItemView getRoot_2() {
    return rootView;
  }

  public static RowAgendaFilterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaFilterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_agenda_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaFilterItemBinding bind(View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // checkbox and rootView are the same object. A root of any other type fails this cast with
    // ClassCastException before a binding is built.
    FilterItemView checkbox = (FilterItemView) rootView;

    return new RowAgendaFilterItemBinding((FilterItemView) rootView, checkbox);
  }
}
