package com.prirero.android.start;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The start's device camera (AppDriver): it takes a moment to open, as a phone's does. Robolectric's
 * opens at once, before the screen that opens it is first laid out, and the scan screen sizes the
 * camera's preview by its container's laid-out size.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    @Implementation
    protected static Camera open(int cameraId) {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return ShadowCamera.open(cameraId);
    }
}
