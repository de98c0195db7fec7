/*
 * Runs as a task that hands one TotalCaptureResult to each entry registered in a holder's
 * collection, and removes the entries whose write method returns true for it. It also bundles
 * three helpers. CombinedStateCallback fans camera device state events out to the callbacks given
 * at construction, minus any NoOpStateCallback. The others are a clamped linear mapping helper and
 * shared TimeInterpolator instances.
 */
package o;

import android.animation.TimeInterpolator;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PendingRequestRemover implements Runnable {
    public setContentHeight.AudioAttributesCompatParcelizer holder;
    public TotalCaptureResult captureResult;

    public PendingRequestRemover(setContentHeight.AudioAttributesCompatParcelizer register, TotalCaptureResult totalCaptureResult) {
        this.holder = register;
        this.captureResult = totalCaptureResult;
    }

    public final void run() {
        // The entries to drop are gathered first and removed after the loop, so the collection is
        // not changed while it is being iterated.
        setContentHeight.AudioAttributesCompatParcelizer captureCompleteRegistry = holder;
        TotalCaptureResult result = captureResult;
        Set<setContentHeight.read> hashSet = new HashSet();
        // Add to remove set.
        for (setContentHeight.read read : captureCompleteRegistry.AudioAttributesCompatParcelizer) {
            // Every entry is offered the result; entries that return false stay registered for
            // later results.
            if (read.write(result)) {
                hashSet.add(read);
            }
        }
        // Remove.
        if (!hashSet.isEmpty()) {
            // An empty set skips this call entirely.
            captureCompleteRegistry.AudioAttributesCompatParcelizer.removeAll(hashSet);
        }
    }

    /**
     * Keeps its own copy of the non-no-op callbacks in input order. Each state event goes to them
     * in that order, and an exception from one stops delivery to the rest.
     */
    public static final class CombinedStateCallback extends CameraDevice.StateCallback {
        private final List<CameraDevice.StateCallback> callbacks = new ArrayList();

        public CombinedStateCallback(List<CameraDevice.StateCallback> list) {
            for (CameraDevice.StateCallback stateCallback : list) {
                if (!(stateCallback instanceof NoOpStateCallback)) {
                    this.callbacks.add(stateCallback);
                }
            }
        }

        public final void onOpened(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback onOpened : this.callbacks) {
                onOpened.onOpened(cameraDevice);
            }
        }

        public final void onClosed(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback onClosed : this.callbacks) {
                onClosed.onClosed(cameraDevice);
            }
        }

        public final void onDisconnected(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback onDisconnected : this.callbacks) {
                onDisconnected.onDisconnected(cameraDevice);
            }
        }

        public final void onError(CameraDevice cameraDevice, int i) {
            for (CameraDevice.StateCallback onError : this.callbacks) {
                onError.onError(cameraDevice, i);
            }
        }
    }

    public PendingRequestRemover() {
    }

    // Maps f5 from [f3, f4] onto [f, f2], clamped at both ends.
    public static float clampedLerp(float f, float f2, float f3, float f4, float f5) {
        // Outside the input range the matching end is returned; inside it the position is scaled.
        // With f=0, f2=100, f3=10 and f4=20, f5=15 gives (5/10)*100+0 = 50, f5=5 gives 0 and f5=25
        // gives 100.
        return f5 < f3 ? f : f5 > f4 ? f2 : ((f5 - f3) / (f4 - f3)) * (f2 - f) + f;
    }

    public static final class NoOpStateCallback extends CameraDevice.StateCallback {
        public void onOpened(CameraDevice cameraDevice) {
        }

        public void onClosed(CameraDevice cameraDevice) {
        }

        public void onDisconnected(CameraDevice cameraDevice) {
        }

        public void onError(CameraDevice cameraDevice, int i) {
        }
    }

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new TextFieldValue$Companion$Saver$2();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new LayoutIntrinsics$minIntrinsicWidth$2();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new InputMethodManagerImpl$imm$2();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
}
