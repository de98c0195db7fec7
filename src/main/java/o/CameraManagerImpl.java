/*
 * Opens cameras and reads their characteristics through the CameraManager held in the inherited
 * RemoteActionCompatParcelizer field. The executor goes straight to the platform's executor
 * overload of openCamera, with no Handler involved. A platform CameraAccessException is rethrown
 * as CameraAccessExceptionCompat, so callers handle one exception type.
 */
package o;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

class CameraManagerImpl extends AppCompatBackgroundHelper {
    CameraManagerImpl(Context context) {
        super(context);
    }

    public void RemoteActionCompatParcelizer(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            RemoteActionCompatParcelizer.openCamera(str, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.AudioAttributesCompatParcelizer(e);
        }
    }

    /**
     * Only CameraAccessException is converted; other runtime exceptions from the platform pass
     * through unchanged.
     */
    public CameraCharacteristics IconCompatParcelizer(String str) throws CameraAccessExceptionCompat {
        try {
            return RemoteActionCompatParcelizer.getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.AudioAttributesCompatParcelizer(e);
        }
    }
}
