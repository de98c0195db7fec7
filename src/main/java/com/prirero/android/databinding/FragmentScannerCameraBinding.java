/*
 * Binds the fragment_scanner_camera layout: a FrameLayout root, also exposed as
 * cameraSurfaceFrame, and the SurfaceView inside it. bind needs only that one child lookup and
 * throws with its resource name when it is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;


public final class FragmentScannerCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraSurfaceFrame;

  @NonNull
  public final SurfaceView cameraSurfaceView;

  private FragmentScannerCameraBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraSurfaceFrame, @NonNull SurfaceView cameraSurfaceView) {
    this.rootView = rootView;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.cameraSurfaceView = cameraSurfaceView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scanner_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with the id of the missing view.
    missingId: {
      // Cast instead of looked up, since findChildViewById does not match the root view itself;
      // cameraSurfaceFrame and rootView end up as the same object.
      FrameLayout cameraSurfaceFrame = (FrameLayout) rootView;

      id = R.id.cameraSurfaceView;
      SurfaceView cameraSurfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      return new FragmentScannerCameraBinding((FrameLayout) rootView, cameraSurfaceFrame,
          cameraSurfaceView);
    }
    // Only a failed cameraSurfaceView lookup reaches this line, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
