/*
 * Wraps the inflated note layout in one object whose final fields hold its root and named child
 * views, so callers reach each view without searching the tree again. Either inflate overload
 * inflates R.layout.fragment_note, optionally adds the result to a parent, and passes it to bind;
 * bind can also be called directly on a view inflated elsewhere. bind resolves the children in a
 * fixed order and stops at the first absent one, throwing with that view's resource name, so a
 * returned binding never holds a null field. The root must be a RelativeLayout and is exposed both
 * through getRoot and the noteRL field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;

import o.ContainerLayout;
import o.GCenterView;
import o.IconButtonView;
import o.NoteParentView;
import o.ViewFinder;

/**
 * The constructor is private, so instances come only from bind, and every field is set once and
 * never reassigned.
 */
public final class FragmentNoteBinding {
  /**
   * Refers to the same view as noteRL; it stays private and is handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContainerLayout attachImagesLayout;

  @NonNull
  public final GCenterView gCenter;

  @NonNull
  public final IconButtonView ivCamera;

  @NonNull
  public final IconButtonView ivGallery;

  @NonNull
  public final NoteParentView noteParent;

  /**
   * Not found by ID: bind fills it with the root view itself cast to RelativeLayout, so noteRL and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout noteRL;

  @NonNull
  public final ScrollView noteScrollView;

  /**
   * Typed as plain View, so bind applies no cast and a view of any type carrying this ID is
   * accepted.
   */
  @NonNull
  public final View noteSeparator;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final TextView parentTitle;

  /**
   * Like noteSeparator, kept as a plain View with no cast, so only its presence is checked.
   */
  @NonNull
  public final View popupMenuAnchor;

  private FragmentNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ContainerLayout attachImagesLayout, @NonNull GCenterView gCenter,
      @NonNull IconButtonView ivCamera, @NonNull IconButtonView ivGallery,
      @NonNull NoteParentView noteParent, @NonNull RelativeLayout noteRL,
      @NonNull ScrollView noteScrollView, @NonNull View noteSeparator,
      @NonNull LinearLayout notesLayout, @NonNull ImageView parentIcon,
      @NonNull TextView parentTitle, @NonNull View popupMenuAnchor) {
    this.rootView = rootView;
    this.attachImagesLayout = attachImagesLayout;
    this.gCenter = gCenter;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.noteParent = noteParent;
    this.noteRL = noteRL;
    this.noteScrollView = noteScrollView;
    this.noteSeparator = noteSeparator;
    this.notesLayout = notesLayout;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
    this.popupMenuAnchor = popupMenuAnchor;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent; a non-null parent still supplies layout params. A true attachToParent needs a
    // non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, and any exception it throws reaches the caller.
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup one exit through break to the shared error path
    // below; only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.attachImagesLayout;
      ContainerLayout attachImagesLayout = (ContainerLayout) ViewFinder.findChildViewById(rootView, id);
      if (attachImagesLayout == null) {
        break missingId;
      }

      id = R.id.gCenter;
      GCenterView gCenter = (GCenterView) ViewFinder.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      IconButtonView ivCamera = (IconButtonView) ViewFinder.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      IconButtonView ivGallery = (IconButtonView) ViewFinder.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.noteParent;
      NoteParentView noteParent = (NoteParentView) ViewFinder.findChildViewById(rootView, id);
      if (noteParent == null) {
        break missingId;
      }

      // No ID lookup here: the root is cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException at this point, before the remaining lookups run.
      RelativeLayout noteRL = (RelativeLayout) rootView;

      id = R.id.noteScrollView;
      ScrollView noteScrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (noteScrollView == null) {
        break missingId;
      }

      id = R.id.noteSeparator;
      View noteSeparator = ViewFinder.findChildViewById(rootView, id);
      if (noteSeparator == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.parentIcon;
      ImageView parentIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.popupMenuAnchor;
      View popupMenuAnchor = ViewFinder.findChildViewById(rootView, id);
      if (popupMenuAnchor == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; it and noteRL end up as the same
      // reference.
      return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout, gCenter,
          ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout,
          parentIcon, parentTitle, popupMenuAnchor);
    }
    // getResourceName gives the ID in package:type/name form, so a missing parentTitle yields a
    // message ending in id/parentTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
