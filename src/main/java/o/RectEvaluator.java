/*
 * Animates a Rect by moving each edge linearly between two rectangles.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

final class RectEvaluator implements TypeEvaluator {
  private Rect reusableRect;

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    Rect startRect = (Rect)startValue;
    Rect endRect = (Rect)endValue;
    // The int cast truncates toward zero: with edges 0 and 10 at fraction 0.55, 5.5 becomes 5, and
    // with edges 10 and 0, -5.5 becomes -5 for an edge of 5.
    int left = startRect.left + (int) ((endRect.left - startRect.left) * fraction);
    int top = startRect.top + (int) ((endRect.top - startRect.top) * fraction);
    int right = startRect.right + (int) ((endRect.right - startRect.right) * fraction);
    int bottom = startRect.bottom + (int) ((endRect.bottom - startRect.bottom) * fraction);
    // While reusableRect is null, every call allocates a new Rect; otherwise the same instance is
    // overwritten and returned.
    if (reusableRect == null) {
      return new Rect(left, top, right, bottom);
    } else {
      reusableRect.set(left, top, right, bottom);
      return reusableRect;
    }
  }
}
