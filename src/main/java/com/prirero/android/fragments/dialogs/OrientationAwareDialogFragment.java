/*
 * Locks the host activity to its current orientation while the dialog is resumed, and turns
 * device-tilt readings into a rotation angle for subclasses. onCreate caches the default display.
 * onResume locks the orientation, creates the orientation listener on first use and enables it.
 * onPause restores an unspecified orientation and disables the listener. Each known reading is
 * shifted by the display's rotation, converted by getRotationCompensation and handed to
 * onRotation.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import o.RotationUtils;

public abstract class OrientationAwareDialogFragment extends DialogFragment {
    public Display display;
    public RotationUtils.OrientationListener orientationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before onResume, because the listener reads display.getRotation() on every
        // reading.
        display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // Built only on the first resume and reused after that, since onPause only disables it and
        // never clears it.
        if (orientationListener == null) {
            orientationListener = new RotationUtils.OrientationListener(getActivity()) {
                // Each reading is handled in onOrientationChanged below.
                @Override
                public void onRotationChanged(int rotation) {
                }

                @Override
                public final void onOrientationChanged(int orientation) {
                    // Keeps currentRotation, the 90-degree bucket the camera dialog reads.
                    super.onOrientationChanged(orientation);
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        return;
                    }
                    // Adds the screen's own rotation to the sensor angle. ROTATION_0 matches no
                    // case and leaves the reading as it is, so the sum ranges from 0 to 629.
                    int rotation = display.getRotation();

                    switch (rotation) {

                        case Surface.ROTATION_90:
                            orientation += 90;
                            break;
                        case Surface.ROTATION_180:
                            orientation += 180;
                            break;
                        case Surface.ROTATION_270:
                            orientation += 270;
                            break;
                    }

                    onRotation(getRotationCompensation(orientation));

                }
            };
        }
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    protected int getRotationCompensation(int orientationSensor) {
        // This negates the angle modulo 360, and the extra +360 keeps it non-negative. Examples:
        // 30 gives 330; 90 gives 270 and then -90; 629 gives -269, then 91.
        int rotation = ((360 - orientationSensor) % 360 + 360) % 360;

        if (rotation == 270) {
            rotation = -90;
        }
        return rotation;
    }

    public abstract void onRotation(int degrees);
}
