/*
 * Runs as a task that passes a stored CameraCaptureFailure to a target's IconCompatParcelizer
 * method, and also holds a string interleaving helper and camera2 capture-callback types.
 * ForwardingCaptureCallback fans each capture event out to a list of callbacks fixed at
 * construction. It drops any NoOpCaptureCallback from that list, because those handlers have empty
 * bodies. The task can be built with its target and failure, or with the no-argument constructor
 * and its public mutable fields set later.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.ArrayList;
import java.util.List;

public final class FailureDispatcher implements Runnable {
    public onMeasure target;
    public CameraCaptureFailure failure;

    /**
     * Reads both fields only when the task runs, so they must be set before then; after the
     * no-argument constructor they start null, and target must be assigned first.
     */
    public final void run() {
        this.target.IconCompatParcelizer(this.failure);
    }

    public FailureDispatcher(onMeasure onMeasure, CameraCaptureFailure cameraCaptureFailure) {
        this.target = onMeasure;
        this.failure = cameraCaptureFailure;
    }

    public FailureDispatcher() {
    }

    // Interleaves the characters of str and str2; str2 may be at most one character shorter.
    public static String nullSpace(String str, String str2) {
        // length is how much longer str is than str2, so only 0 or 1 passes; a longer str2, or a
        // str two or more characters longer, throws.
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        // The capacity is the exact output length, since every character of both inputs is
        // appended once.
        StringBuilder stringBuilder = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            stringBuilder.append(str.charAt(i));
            // Guards the last step when str2 is one shorter: for "ace" and "bd", i=2 appends only
            // 'e', giving "abcde"; equal lengths such as "ab" and "cd" give "acbd".
            if (str2.length() > i) {
                stringBuilder.append(str2.charAt(i));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Copies the accepted callbacks into its own list in the given order, so later changes to the
     * caller's list do not reach it. Every override calls each kept callback in that order with
     * the same arguments.
     */
    public static final class ForwardingCaptureCallback extends CameraCaptureSession.CaptureCallback {
        private final List<CameraCaptureSession.CaptureCallback> callbacks = new ArrayList();

        public ForwardingCaptureCallback(List<CameraCaptureSession.CaptureCallback> list) {
            for (CameraCaptureSession.CaptureCallback captureCallback : list) {
                // An empty or all-no-op input leaves the list empty, and every event is then
                // ignored.
                if (!(captureCallback instanceof NoOpCaptureCallback)) {
                    this.callbacks.add(captureCallback);
                }
            }
        }

        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
            // If one callback throws, the loop stops and the callbacks after it do not get the
            // event.
            for (CameraCaptureSession.CaptureCallback onCaptureCompleted : this.callbacks) {
                onCaptureCompleted.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
            }
        }

        public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
            for (CameraCaptureSession.CaptureCallback onCaptureFailed : this.callbacks) {
                onCaptureFailed.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
            }
        }

        public final void onCaptureBufferLost(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
            for (CameraCaptureSession.CaptureCallback onCaptureBufferLost : this.callbacks) {
                onCaptureBufferLost.onCaptureBufferLost(cameraCaptureSession, captureRequest, surface, j);
            }
        }

        public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
            for (CameraCaptureSession.CaptureCallback onCaptureSequenceAborted : this.callbacks) {
                onCaptureSequenceAborted.onCaptureSequenceAborted(cameraCaptureSession, i);
            }
        }

        public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
            for (CameraCaptureSession.CaptureCallback onCaptureSequenceCompleted : this.callbacks) {
                onCaptureSequenceCompleted.onCaptureSequenceCompleted(cameraCaptureSession, i, j);
            }
        }

        public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
            for (CameraCaptureSession.CaptureCallback onCaptureStarted : this.callbacks) {
                onCaptureStarted.onCaptureStarted(cameraCaptureSession, captureRequest, j, j2);
            }
        }

        public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
            for (CameraCaptureSession.CaptureCallback onCaptureProgressed : this.callbacks) {
                onCaptureProgressed.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
            }
        }
    }

    /**
     * Accepts every capture event and does nothing, so it can stand wherever a callback is
     * required; ForwardingCaptureCallback leaves it out of its list.
     */
    static final class NoOpCaptureCallback extends CameraCaptureSession.CaptureCallback {
        public void onCaptureBufferLost(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
        }

        public void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        }

        public void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
        }

        public void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
        }

        public void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int i, long j) {
        }

        public void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
        }

        public void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
        }
    }
}
