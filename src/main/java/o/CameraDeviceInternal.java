/*
 * Declares a camera device contract: sensor orientation, a capture session, an output Surface,
 * closing, and state-change callbacks delivered on a given Executor.
 */
package o;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface CameraDeviceInternal {
    int getSensorOrientation();
    void setStateCallback(StateCallback stateCallback, Executor executor);
    CaptureSession getCaptureSession();
    void close();
    Surface getSurface();

    interface StateCallback {
        void onStateChanged(CameraDeviceInternal cameraDeviceInternal);
    }
}
