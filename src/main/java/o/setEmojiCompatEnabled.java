package o;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Wraps a CameraDevice with a submitter chosen once by SDK level when the object is built.
 * AudioAttributesCompatParcelizer hands a setButtonDrawable to that submitter and lets
 * CameraAccessException pass through uncaught. The nested IconCompatParcelizer is separate: it
 * posts each CameraDevice state event onto an executor and delivers it there to a wrapped
 * callback. Callers create instances through read, because the constructor is private.
 */
public final class setEmojiCompatEnabled {
    /**
     * Set in the constructor only; it does not change after that.
     */
    private final write submitter;

    /**
     * Common shape of every version-specific submitter the constructor can pick.
     */
    interface write {
        void RemoteActionCompatParcelizer(setButtonDrawable drawable) throws CameraAccessException;
    }

    // Forwards every state callback to the wrapped callback on the given executor.
    static final class IconCompatParcelizer extends CameraDevice.StateCallback {
        /**
         * Callback that receives each event after the executor runs it.
         */
        final CameraDevice.StateCallback AudioAttributesCompatParcelizer;
        private final Executor executor;

        IconCompatParcelizer(Executor executor, CameraDevice.StateCallback stateCallback) {
            this.executor = executor;
            this.AudioAttributesCompatParcelizer = stateCallback;
        }

        @Override
        public final void onOpened(CameraDevice cameraDevice) {
            // Each event becomes its own Runnable. The wrapped callback gets events in the order
            // they arrived only if the executor runs tasks in the order they were submitted.
            this.executor.execute(new Runnable() {
                public void run() {
                    IconCompatParcelizer.this.AudioAttributesCompatParcelizer.onOpened(cameraDevice);
                }
            });
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            this.executor.execute(new Runnable() {
                public void run() {
                    IconCompatParcelizer.this.AudioAttributesCompatParcelizer.onDisconnected(cameraDevice);
                }
            });
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int error) {
            // The error code is captured as it was passed and sent on unchanged.
            this.executor.execute(new Runnable() {
                public void run() {
                    IconCompatParcelizer.this.AudioAttributesCompatParcelizer.onError(cameraDevice, error);
                }
            });
        }

        @Override
        public final void onClosed(CameraDevice cameraDevice) {
            this.executor.execute(new Runnable() {
                public void run() {
                    IconCompatParcelizer.this.AudioAttributesCompatParcelizer.onClosed(cameraDevice);
                }
            });
        }
    }

    private setEmojiCompatEnabled(CameraDevice cameraDevice, Handler handler) {
        // Checks run from the highest level down, so the first match wins; for example SDK 26
        // fails the 28 check, passes the 24 check and gets the
        // setCustomSelectionActionModeCallback submitter.
        if (Build.VERSION.SDK_INT >= 28) {
            this.submitter = new setTextAppearance(cameraDevice);
        } else if (Build.VERSION.SDK_INT >= 24) {
            this.submitter = setCustomSelectionActionModeCallback.IconCompatParcelizer(cameraDevice, handler);
        } else if (Build.VERSION.SDK_INT >= 23) {
            this.submitter = setBackgroundDrawable.AudioAttributesCompatParcelizer(cameraDevice, handler);
        } else {
            // Levels below 23 use the setKeyListener submitter.
            this.submitter = setKeyListener.RemoteActionCompatParcelizer(cameraDevice, handler);
        }
    }

    public static setEmojiCompatEnabled read(CameraDevice cameraDevice, Handler handler) {
        return new setEmojiCompatEnabled(cameraDevice, handler);
    }

    /**
     * No retry or catch happens here; a CameraAccessException from the submitter goes straight to
     * the caller.
     */
    public final void AudioAttributesCompatParcelizer(setButtonDrawable drawable) throws CameraAccessException {
        this.submitter.RemoteActionCompatParcelizer(drawable);
    }
}
