/*
 * Binds the push vote layout, rooted at a RelativeLayout, to an app bar with a collapsing toolbar,
 * a chart container, a question block, a voting list, a progress bar and a waiting panel with
 * image, title and button. inflate creates R.layout.fragment_push_vote, optionally adds it to a
 * parent and delegates to bind. bind looks up each child with ViewFinder.findChildViewById in
 * field order, leaving at the first null result and throwing a NullPointerException that names
 * that ID. Only when every lookup succeeds is the root cast and the binding built, so every field
 * of a returned instance is non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.grainger.nssm2020.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import o.ViewFinder;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class FragmentPushVoteBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout chart;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView questionHint;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * A plain View with no cast, so only the presence of the ID is checked.
   */
  @NonNull
  public final View questionSeparator;

  @NonNull
  public final TextView questionText;

  /**
   * Found by its own ID, unlike the root, which is reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final RecyclerView votingList;

  @NonNull
  public final Button votingWaitingButton;

  @NonNull
  public final ImageView votingWaitingImage;

  @NonNull
  public final TextView votingWaitingTitle;

  private FragmentPushVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout chart,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ProgressBar progress,
      @NonNull TextView questionHint, @NonNull LinearLayout questionLayout,
      @NonNull View questionSeparator, @NonNull TextView questionText,
      @NonNull RelativeLayout rlWaiting, @NonNull RecyclerView votingList,
      @NonNull Button votingWaitingButton, @NonNull ImageView votingWaitingImage,
      @NonNull TextView votingWaitingTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chart = chart;
    this.collapsingLayout = collapsingLayout;
    this.progress = progress;
    this.questionHint = questionHint;
    this.questionLayout = questionLayout;
    this.questionSeparator = questionSeparator;
    this.questionText = questionText;
    this.rlWaiting = rlWaiting;
    this.votingList = votingList;
    this.votingWaitingButton = votingWaitingButton;
    this.votingWaitingImage = votingWaitingImage;
    this.votingWaitingTitle = votingWaitingTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root itself even when a
    // parent is given.
    View root = inflater.inflate(R.layout.fragment_push_vote, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushVoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing lookup's ID for the error code after the block.
    missingId: {
      id = R.id.appbar;
      // Lookups start with appbar; the order decides which ID is reported when several views are
      // missing, since only the first is named.
      AppBarLayout appbar = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chart;
      FrameLayout chart = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      // The cast needs the view with this ID to be a CollapsingToolbarLayout. Another type throws
      // ClassCastException rather than reporting a missing view.
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewFinder.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionHint;
      TextView questionHint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (questionHint == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      LinearLayout questionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionSeparator;
      // Kept as a plain View, so no cast can fail for this lookup.
      View questionSeparator = ViewFinder.findChildViewById(rootView, id);
      if (questionSeparator == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.rlWaiting;
      RelativeLayout rlWaiting = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlWaiting == null) {
        break missingId;
      }

      id = R.id.votingList;
      RecyclerView votingList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (votingList == null) {
        break missingId;
      }

      id = R.id.votingWaitingButton;
      Button votingWaitingButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (votingWaitingButton == null) {
        break missingId;
      }

      id = R.id.votingWaitingImage;
      ImageView votingWaitingImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (votingWaitingImage == null) {
        break missingId;
      }

      id = R.id.votingWaitingTitle;
      TextView votingWaitingTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (votingWaitingTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentPushVoteBinding((RelativeLayout) rootView, appbar, chart, collapsingLayout,
          progress, questionHint, questionLayout, questionSeparator, questionText, rlWaiting,
          votingList, votingWaitingButton, votingWaitingImage, votingWaitingTitle);
    }
    // If, say, votingList is absent, id equals R.id.votingList and the message ends with
    // id/votingList; the waiting-panel views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException comes from no dereference; it carries the resource name of the
    // missing view in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
