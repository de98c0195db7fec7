/*
 * Adapts a CameraManager to executor-based callbacks, while the platform calls themselves still
 * take a Handler. A Holder built by create keeps that Handler and maps each registered
 * AvailabilityCallback to its wrapper, so unregistering finds the same wrapper that was
 * registered. A CameraAccessException from the id, characteristics and open calls is rethrown as
 * CameraAccessExceptionCompat.
 */
package o;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

class CameraManagerCompatImpl implements setSupportBackgroundTintMode.AudioAttributesCompatParcelizer {
    final CameraManager cameraManager;
    final Object callbackHolder;

    /**
     * Shared state for one instance: the Handler passed to each CameraManager call, and the
     * callback-to-wrapper map, which is guarded by synchronizing on the map itself.
     */
    static final class Holder {
        final Map<CameraManager.AvailabilityCallback, setSupportBackgroundTintMode.read> callbackMap = new HashMap<>();
        final Handler handler;

        Holder(Handler handler) {
            this.handler = handler;
        }
    }

    CameraManagerCompatImpl(Context context, Object obj) {
        // "camera" is the Context.CAMERA_SERVICE name, which is why the cast to CameraManager
        // holds.
        this.cameraManager = (CameraManager) context.getSystemService("camera");
        this.callbackHolder = obj;
    }

    static CameraManagerCompatImpl create(Context context, Handler handler) {
        return new CameraManagerCompatImpl(context, new Holder(handler));
    }

    public String[] RemoteActionCompatParcelizer() throws CameraAccessExceptionCompat {
        try {
            return this.cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.AudioAttributesCompatParcelizer(e);
        }
    }

    /**
     * A callback registered twice reuses its first wrapper, so the first executor stays in effect.
     * For example, registering cb with executor A and then with B still delivers on A until cb is
     * unregistered.
     */
    public void RemoteActionCompatParcelizer(Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
        if (executor == null) {
            throw new IllegalArgumentException("executor was null");
        }
        setSupportBackgroundTintMode.read callbackWrapper;
        Holder holder = (Holder) this.callbackHolder;
        if (availabilityCallback != null) {
            synchronized (holder.callbackMap) {
                callbackWrapper = holder.callbackMap.get(availabilityCallback);
                if (callbackWrapper == null) {
                    callbackWrapper = new setSupportBackgroundTintMode.read(executor, availabilityCallback);
                    holder.callbackMap.put(availabilityCallback, callbackWrapper);
                }
            }
        } else {
            // A null callback skips the map and is passed to the platform as null.
            callbackWrapper = null;
        }
        this.cameraManager.registerAvailabilityCallback(callbackWrapper, holder.handler);
    }

    /**
     * The wrapper is removed under the lock and told through IconCompatParcelizer() before the
     * platform unregisters it. For a callback that was never registered the wrapper is null, and
     * null is what gets unregistered.
     */
    public void IconCompatParcelizer(CameraManager.AvailabilityCallback availabilityCallback) {
        setSupportBackgroundTintMode.read callbackWrapper = null;
        if (availabilityCallback != null) {
            Holder holder = (Holder) this.callbackHolder;
            synchronized (holder.callbackMap) {
                callbackWrapper = holder.callbackMap.remove(availabilityCallback);
            }
        }
        if (callbackWrapper != null) {
            callbackWrapper.IconCompatParcelizer();
        }
        this.cameraManager.unregisterAvailabilityCallback(callbackWrapper);
    }

    public CameraCharacteristics IconCompatParcelizer(String str) throws CameraAccessExceptionCompat {
        try {
            return this.cameraManager.getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.AudioAttributesCompatParcelizer(e);
        }
    }

    /**
     * Both arguments are null-checked before any camera is opened. The state callback is paired
     * with executor in a setEmojiCompatEnabled.IconCompatParcelizer, which the platform invokes on
     * the holder's Handler.
     */
    public void RemoteActionCompatParcelizer(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        Objects.requireNonNull(executor);
        Objects.requireNonNull(stateCallback);
        setEmojiCompatEnabled.IconCompatParcelizer executorCallback = new setEmojiCompatEnabled.IconCompatParcelizer(executor, stateCallback);
        Holder holder = (Holder) this.callbackHolder;
        try {
            this.cameraManager.openCamera(str, executorCallback, holder.handler);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.AudioAttributesCompatParcelizer(e);
        }
    }
}
