/*
 * Runnable that builds a key from a use case, hands it to the camera together with the use case's
 * read field, and then calls AudioAttributesImplApi21Parcelizer on the camera. The nested class
 * fans each event out to a list of onMeasure callbacks. A static helper maps a descendant view's
 * bounds into an ancestor's coordinates using per-thread scratch objects.
 */
package o;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.List;

public final class onRestoreInstanceState implements Runnable {
    /**
     * Per-thread scratch objects let the bounds helper skip allocation on each call without
     * sharing mutable state between threads.
     */
    private static final ThreadLocal<Matrix> MATRIX_LOCAL = new ThreadLocal<>();
    private static final ThreadLocal<RectF> RECT_F_LOCAL = new ThreadLocal<>();
    public Camera2CameraImpl IconCompatParcelizer;
    public UseCase read;

    public static final class IconCompatParcelizer extends onMeasure {
        /**
         * Must be set before any event arrives. Events are forwarded in list order, and an empty
         * list turns them into no-ops.
         */
        public List<onMeasure> read;

        public IconCompatParcelizer() {
        }

        public final void AudioAttributesCompatParcelizer(_wrap _wrap) {
            for (onMeasure callback : this.read) {
                callback.AudioAttributesCompatParcelizer(_wrap);
            }
        }

        public final void IconCompatParcelizer(CameraCaptureFailure cameraCaptureFailure) {
            for (onMeasure callback : this.read) {
                callback.IconCompatParcelizer(cameraCaptureFailure);
            }
        }

        public final void RemoteActionCompatParcelizer() {
            for (onMeasure callback : this.read) {
                callback.RemoteActionCompatParcelizer();
            }
        }
    }

    public onRestoreInstanceState(Camera2CameraImpl camera, UseCase useCase) {
        this.IconCompatParcelizer = camera;
        this.read = useCase;
    }

    public final void run() {
        Camera2CameraImpl camera = this.IconCompatParcelizer;
        UseCase useCase = this.read;
        StringBuilder sb = new StringBuilder("Use case ");
        sb.append(useCase);
        sb.append(" UPDATED");
        sb.toString();
        camera.toString();
        StringBuilder sb2 = new StringBuilder();
        // The key is the use case's IconCompatParcelizer() text followed directly by its hash
        // code, with no separator.
        sb2.append(useCase.IconCompatParcelizer());
        sb2.append(useCase.hashCode());
        camera.RatingCompat.RemoteActionCompatParcelizer(sb2.toString(), useCase.read);
        camera.AudioAttributesImplApi21Parcelizer();
    }

    public onRestoreInstanceState() {
    }

    public static void AudioAttributesCompatParcelizer(ViewGroup viewGroup, View view, Rect rect) {
        // Starts from the view's own local bounds, which the rest of the method maps into
        // viewGroup's coordinates in place.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        ThreadLocal<Matrix> threadLocal = MATRIX_LOCAL;
        Matrix matrix = threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // A reused matrix must be reset, or earlier transforms would compound. The RectF needs
            // no reset because set(rect) overwrites it.
            matrix.reset();
        }
        transformMatrixToAncestor(viewGroup, view, matrix);
        ThreadLocal<RectF> threadLocal2 = RECT_F_LOCAL;
        RectF rectF = threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Round the mapped bounds to the nearest pixel
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    /**
     * Recurses upward first, so ancestor transforms end up applied outermost. For example, a child
     * at left 20, inside a parent at left 100 with scrollX 5 that sits directly under the
     * ancestor, maps local x 0 to 100 - 5 + 20 = 115.
     */
    private static void transformMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Stops at the target ancestor or at the first parent that is not a View, such as the
        // root.
        if ((parent instanceof View) && parent != viewParent) {
            View view2 = (View) parent;
            transformMatrixToAncestor(viewParent, view2, matrix);
            matrix.preTranslate((float) (-view2.getScrollX()), (float) (-view2.getScrollY()));
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
