/*
 * Keeps a two-way mapping between datatransport Priority values and small integer codes, plus a
 * Runnable that passes one stored object to a method of another, and two camera session state
 * callbacks. The static block fills the forward HashMap first and then derives the SparseArray
 * from it, so the two tables agree. The composite callback fans each session event out to its list
 * after dropping no-op entries.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.util.SparseArray;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class setActionBarHideOffset implements Runnable {
    /**
     * Reverse table keyed by integer code; filled only from valueByPriority in the static block
     * below.
     */
    private static SparseArray<com.google.android.datatransport.Priority> priorityByValue = new SparseArray<>();
    /**
     * Forward table and the single place the codes are defined: a new Priority needs one put here,
     * and its reverse entry follows from the loop.
     */
    private static HashMap<com.google.android.datatransport.Priority, Integer> valueByPriority = new HashMap<>();
    public _wrap IconCompatParcelizer;
    public onMeasure RemoteActionCompatParcelizer;

    static {
        valueByPriority.put(com.google.android.datatransport.Priority.DEFAULT, 0);
        valueByPriority.put(com.google.android.datatransport.Priority.VERY_LOW, 1);
        valueByPriority.put(com.google.android.datatransport.Priority.HIGHEST, 2);
        // Build the reverse lookup from the forward mapping
        for (com.google.android.datatransport.Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority).intValue(), priority);
        }
    }

    public setActionBarHideOffset(onMeasure onmeasure, _wrap _wrap) {
        this.RemoteActionCompatParcelizer = onmeasure;
        this.IconCompatParcelizer = _wrap;
    }

    /**
     * Leaves both fields null; callers must assign them through the public fields before run(),
     * which dereferences RemoteActionCompatParcelizer.
     */
    public setActionBarHideOffset() {
    }

    @Override
    public final void run() {
        this.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(this.IconCompatParcelizer);
    }

    /**
     * Returns the code for a priority, e.g. HIGHEST gives 2 and DEFAULT gives 0; a Priority with
     * no entry, or null, throws IllegalStateException rather than falling back to a default.
     */
    public static int RemoteActionCompatParcelizer(com.google.android.datatransport.Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value.intValue();
    }

    /**
     * Inverse of the method above: 1 gives VERY_LOW, while a code with no entry, such as 3 or -1,
     * throws IllegalArgumentException.
     */
    public static com.google.android.datatransport.Priority RemoteActionCompatParcelizer(int value) {
        com.google.android.datatransport.Priority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }

    /** Forwards every callback to the given callbacks, skipping no-op ones. */
    static final class CompositeStateCallback extends CameraCaptureSession.StateCallback {
        /**
         * Own copy of the accepted callbacks, so later changes to the constructor's list do not
         * affect forwarding.
         */
        private final List<CameraCaptureSession.StateCallback> callbacks = new ArrayList<>();

        CompositeStateCallback(List<CameraCaptureSession.StateCallback> list) {
            for (CameraCaptureSession.StateCallback callback : list) {
                // NoOpStateCallback is final, so this drops exactly its instances; a list holding
                // only no-ops leaves this empty and every event then does nothing.
                if (!(callback instanceof NoOpStateCallback)) {
                    this.callbacks.add(callback);
                }
            }
        }

        @Override
        public final void onConfigured(CameraCaptureSession session) {
            // Forwards in the original list order; an exception from one callback ends the loop,
            // so later callbacks miss that event. The other methods follow the same pattern.
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onConfigured(session);
            }
        }

        @Override
        public final void onActive(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onActive(session);
            }
        }

        @Override
        public final void onClosed(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onClosed(session);
            }
        }

        @Override
        public final void onReady(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onReady(session);
            }
        }

        @Override
        public final void onCaptureQueueEmpty(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onCaptureQueueEmpty(session);
            }
        }

        @Override
        public final void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onSurfacePrepared(session, surface);
            }
        }

        @Override
        public final void onConfigureFailed(CameraCaptureSession session) {
            for (CameraCaptureSession.StateCallback callback : this.callbacks) {
                callback.onConfigureFailed(session);
            }
        }
    }

    /**
     * Overrides every StateCallback event with an empty body and serves as the marker that
     * CompositeStateCallback filters out.
     */
    static final class NoOpStateCallback extends CameraCaptureSession.StateCallback {
        @Override
        public final void onActive(CameraCaptureSession session) {
        }

        @Override
        public final void onCaptureQueueEmpty(CameraCaptureSession session) {
        }

        @Override
        public final void onClosed(CameraCaptureSession session) {
        }

        @Override
        public final void onConfigureFailed(CameraCaptureSession session) {
        }

        @Override
        public final void onConfigured(CameraCaptureSession session) {
        }

        @Override
        public final void onReady(CameraCaptureSession session) {
        }

        @Override
        public final void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        }
    }
}
