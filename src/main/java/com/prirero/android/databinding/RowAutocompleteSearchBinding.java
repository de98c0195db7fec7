/*
 * Binds row_autocomplete_search: a LinearLayout root with hint and text TextViews. Callers get a
 * binding from inflate or bind. bind checks hint first and text second, so when both are absent
 * the error names hint.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;


public final class RowAutocompleteSearchBinding {
  private final LinearLayout rootView;

  public final TextView hint;

  public final TextView text;

  private RowAutocompleteSearchBinding(LinearLayout rootView, TextView hint,
      TextView text) {
    this.rootView = rootView;
    this.hint = hint;
    this.text = text;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public LinearLayout getRoot_2() {
    return rootView;
  }

  public static RowAutocompleteSearchBinding inflate(LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  public static RowAutocompleteSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_autocomplete_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAutocompleteSearchBinding bind(View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Reusing id for each lookup lets the single failure path below report which view was
      // missing without separate branches.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RowAutocompleteSearchBinding((LinearLayout) rootView, hint, text);
    }
    // Reached only through a break; every successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
