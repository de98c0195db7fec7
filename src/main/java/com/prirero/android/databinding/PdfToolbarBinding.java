/*
 * Binds a PDF toolbar layout, a linear-layout root holding five image views: annotate, grid, QA,
 * search and share. Both inflate overloads inflate the layout and delegate to bind. bind checks
 * each button in turn and returns a binding only when all five are present. A missing button
 * aborts the lookup and is reported through a NullPointerException carrying its resource name, so
 * the buttons on a returned binding are never null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class PdfToolbarBinding {
  private final LinearLayout rootView;

  public final ImageView annotateButton;

  public final ImageView gridButton;

  public final ImageView qaButton;

  public final ImageView searchButton;

  public final ImageView shareButton;

  private PdfToolbarBinding(LinearLayout rootView, ImageView annotateButton, ImageView gridButton,
      ImageView qaButton, ImageView searchButton, ImageView shareButton) {
    this.rootView = rootView;
    this.annotateButton = annotateButton;
    this.gridButton = gridButton;
    this.qaButton = qaButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  /**
   * Gives the root typed as View for APIs that take any view, such as setContentView; getRootView
   * keeps the LinearLayout type.
   */
  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument inflate with a null parent and attachToParent false,
   * so no parent is ever touched.
   */
  public static PdfToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PdfToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PdfToolbarBinding bind(View rootView) {
    int id;
    // Five lookups run in the same order as the fields: annotate, grid, QA, search, share. If
    // search and share were both absent, only search would be reported, because the break happens
    // at the first null.
    missingId: {
      id = R.id.annotateButton;
      ImageView annotateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (annotateButton == null) {
        break missingId;
      }
      id = R.id.gridButton;
      ImageView gridButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }
      id = R.id.qaButton;
      ImageView qaButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qaButton == null) {
        break missingId;
      }
      id = R.id.searchButton;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // Construction happens only here, after every lookup has succeeded, which keeps all five
      // button fields non-null for callers.
      return new PdfToolbarBinding((LinearLayout) rootView, annotateButton, gridButton, qaButton, searchButton, shareButton);
    }
    // The name lookup uses the id left by the last assignment before the break, tying the message
    // to the view that was actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
