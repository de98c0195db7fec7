/*
 * Binds the view_polling_progress layout, whose single view is a ProgressBar root. inflate creates
 * the view and optionally attaches it to a parent, and bind wraps it without any child lookup.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

public final class ViewPollingProgressBinding {
  @NonNull
  private final ProgressBar rootView;

  private ViewPollingProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    // Returns the same ProgressBar as getRoot_2, typed as View.
    return getRoot_2();
  }

  @NonNull
  public final ProgressBar getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ViewPollingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_polling_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollingProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ProgressBar fails this cast with ClassCastException; a null
    // root has already been rejected above.
    return new ViewPollingProgressBinding((ProgressBar) rootView);
  }
}
