/*
 * Binds a loading indicator layout: a linear-layout root containing a single progress bar.
 * Inflation always runs through bind, which returns the binding when the progress bar is found and
 * otherwise throws an exception naming its ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.grainger.nssm2020.R;


public final class LoadingViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progress;

  private LoadingViewBinding(LinearLayout rootView, ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingViewBinding bind(View rootView) {
    int id;
    // With only one child there is no break. When the lookup yields null, control simply falls out
    // of the block to the error path below, with id still holding the progress bar's ID.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress != null) {
        return new LoadingViewBinding((LinearLayout) rootView, progress);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
