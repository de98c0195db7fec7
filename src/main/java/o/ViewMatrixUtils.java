/*
 * Adds matrix conversions between a view's local coordinates and global ones, disabling each
 * direction independently once its method turns out to be missing.
 */
package o;

import android.graphics.Matrix;
import android.view.View;

class ViewMatrixUtils extends ViewAlphaUtils {

    private static boolean transformToGlobalSupported = true;
    private static boolean transformToLocalSupported = true;

    @Override
    public void read(View view, final Matrix matrix) {
        if (transformToGlobalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                // After this, the matrix is left unchanged and there is no fallback transform.
                transformToGlobalSupported = false;
            }
        }
    }

    @Override
    public void AudioAttributesCompatParcelizer(View view, final Matrix matrix) {
        if (transformToLocalSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                // As in read, a missing method leaves the matrix untouched on every later call.
                transformToLocalSupported = false;
            }
        }
    }
}
