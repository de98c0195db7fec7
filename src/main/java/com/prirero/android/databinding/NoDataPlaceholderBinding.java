/*
 * Binds a placeholder layout for empty content: a button, a description text and a title text
 * under a constraint-layout root. Each inflate overload inflates the layout and passes it to bind.
 * bind looks up the button, then the description, then the title, and returns a binding only when
 * all three exist. The first absent child ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.prirero.android.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.grainger.nssm2020.R;


/**
 * The root is typed as ConstraintLayout.
 * getRootView returns it with that type, while getRoot widens it to View.
 */
public final class NoDataPlaceholderBinding {
  private final ConstraintLayout rootView;

  public final Button noDataButton;

  public final TextView noDataDescription;

  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(ConstraintLayout rootView,
      Button noDataButton, TextView noDataDescription, TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataButton = noDataButton;
    this.noDataDescription = noDataDescription;
    this.noDataTitle = noDataTitle;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static NoDataPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoDataPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, so a parent is required whenever
    // attachment is requested.
    View root = inflater.inflate(R.layout.no_data_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoDataPlaceholderBinding bind(View rootView) {
    int id;
    // The resource IDs are in underscore form, for example no_data_button, while the fields are in
    // camel case. Renaming an ID in the layout means changing it here too.
    missingId: {
      id = R.id.no_data_button;
      Button noDataButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (noDataButton == null) {
        break missingId;
      }
      id = R.id.no_data_description;
      TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }
      id = R.id.no_data_title;
      TextView noDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout passes every child check and then fails on this
      // cast.
      return new NoDataPlaceholderBinding((ConstraintLayout) rootView, noDataButton, noDataDescription, noDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
