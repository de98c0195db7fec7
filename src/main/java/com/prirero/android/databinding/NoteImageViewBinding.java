/*
 * Binds an image layout with a constraint-layout root holding an image, an overlay view drawn with
 * it and a progress bar. Either inflate overload inflates the layout and calls bind. bind resolves
 * the image, the overlay and the progress bar in that order, and builds the binding only when all
 * three are found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NoteImageViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  /**
   * Held as a plain View, so no cast is applied to it in bind and any widget type in the layout is
   * accepted for this ID.
   */
  public final View overlay;

  public final ProgressBar progressBar;

  private NoteImageViewBinding(ConstraintLayout rootView,
      ImageView image, View overlay, ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.progressBar = progressBar;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static NoteImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoteImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoteImageViewBinding bind(View rootView) {
    int id;
    // The labelled block acts as a single exit. Any failed lookup breaks out with id set to that
    // child's ID, for example the overlay's ID when only the image was found.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The constructor just stores the references, so the binding holds the exact views found in
      // the root's tree.
      return new NoteImageViewBinding((ConstraintLayout) rootView, image, overlay, progressBar);
    }
    // Reached only after a break, so id is always the ID of a child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
