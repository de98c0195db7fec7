/*
 * Computes a single float size value from a given rectangle.
 */
package o;

import android.graphics.RectF;

public interface RectSize {
    float getSize(RectF rectF);
}
