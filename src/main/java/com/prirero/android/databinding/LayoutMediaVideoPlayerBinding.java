/*
 * Holds typed references to the twelve child views of a video player layout whose root is a
 * relative layout: a video surface, a thumbnail, progress and buffer indicators, a time label and
 * several frame-layout controls. Both inflate overloads build the view tree and hand it to bind.
 * bind resolves every child by ID in a fixed order and constructs the binding only when all twelve
 * are present. A missing child stops the lookup there and raises an exception naming it, so a
 * partly filled binding is never returned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMediaVideoPlayerBinding {
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field and must cast it
   * themselves if they need them.
   */
  public final View bufferBar;

  public final LinearLayout controlsLayout;

  public final FrameLayout forwardControl;

  public final FrameLayout playPauseRepeatControl;

  public final ImageView playPauseRepeatImage;

  public final VideoView playerSurface;

  public final ProgressBar progressBar;

  public final FrameLayout replayControl;

  public final FrameLayout seekbarLayout;

  public final ImageView thumbnailImage;

  public final TextView timeText;

  /**
   * Like bufferBar, this indicator is held as a plain View rather than as a progress widget, so
   * its appearance is controlled through generic View calls such as size or visibility.
   */
  public final View videoProgressBar;

  private LayoutMediaVideoPlayerBinding(RelativeLayout rootView, View bufferBar,
      LinearLayout controlsLayout, FrameLayout forwardControl,
      FrameLayout playPauseRepeatControl, ImageView playPauseRepeatImage, VideoView playerSurface,
      ProgressBar progressBar, FrameLayout replayControl, FrameLayout seekbarLayout,
      ImageView thumbnailImage, TextView timeText, View videoProgressBar) {
    this.rootView = rootView;
    this.bufferBar = bufferBar;
    this.controlsLayout = controlsLayout;
    this.forwardControl = forwardControl;
    this.playPauseRepeatControl = playPauseRepeatControl;
    this.playPauseRepeatImage = playPauseRepeatImage;
    this.playerSurface = playerSurface;
    this.progressBar = progressBar;
    this.replayControl = replayControl;
    this.seekbarLayout = seekbarLayout;
    this.thumbnailImage = thumbnailImage;
    this.timeText = timeText;
    this.videoProgressBar = videoProgressBar;
  }

  /**
   * Returns the same object as getRootView, only widened to View; code that needs RelativeLayout
   * methods should call getRootView instead.
   */
  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static LayoutMediaVideoPlayerBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout parameters from a container
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static LayoutMediaVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_media_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMediaVideoPlayerBinding bind(View rootView) {
    int id;
    // Twelve lookups run in field order, bufferBar first and videoProgressBar last. Each one
    // updates id first, so if, say, forwardControl is absent, id still holds its ID when control
    // jumps to the error path.
    missingId: {
      id = R.id.bufferBar;
      View bufferBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferBar == null) {
        break missingId;
      }
      id = R.id.controlsLayout;
      LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }
      id = R.id.forwardControl;
      FrameLayout forwardControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (forwardControl == null) {
        break missingId;
      }
      id = R.id.playPauseRepeatControl;
      FrameLayout playPauseRepeatControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatControl == null) {
        break missingId;
      }
      id = R.id.playPauseRepeatImage;
      ImageView playPauseRepeatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatImage == null) {
        break missingId;
      }
      id = R.id.playerSurface;
      VideoView playerSurface = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.replayControl;
      FrameLayout replayControl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (replayControl == null) {
        break missingId;
      }
      id = R.id.seekbarLayout;
      FrameLayout seekbarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }
      id = R.id.thumbnailImage;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }
      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.videoProgressBar;
      View videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout only after every child is found. A root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new LayoutMediaVideoPlayerBinding((RelativeLayout) rootView, bufferBar, controlsLayout, forwardControl, playPauseRepeatControl, playPauseRepeatImage, playerSurface, progressBar, replayControl, seekbarLayout, thumbnailImage, timeText, videoProgressBar);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // missing child instead of a raw number. It reads the root's own resources, so the ID must
    // exist there, or this call throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
