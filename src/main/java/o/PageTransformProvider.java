/*
 * Declares one method returning a Matrix for a page index and result Matrix.
 */
package o;

import android.graphics.Matrix;

public interface PageTransformProvider {
    Matrix getPageToViewTransformation(int pageIndex, Matrix result);
}
