/*
 * TypeEvaluator that animates a Matrix by moving each of its nine values linearly from start to
 * end by the animation fraction.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator {
   private final float[] endValues;
   private final float[] startValues = new float[9];
   private final Matrix tempMatrix = new Matrix();

   public MatrixEvaluator() {
      this.endValues = new float[9];
   }

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      return interpolate(fraction, (Matrix) startValue, (Matrix) endValue);
   }

   public Matrix interpolate(float fraction, Matrix startMatrix, Matrix endMatrix) {
      startMatrix.getValues(this.startValues);
      endMatrix.getValues(this.endValues);

      float endComponent;
      for(int i = 0; i < 9; ++i) {
         endComponent = this.endValues[i];
         float[] start = this.startValues;
         // Overwrites endValues in place; each index is read before it is written. Example: start
         // 1, end 3, fraction 0.25 gives 1 + 2 × 0.25 = 1.5.
         this.endValues[i] = start[i] + (endComponent - start[i]) * fraction;
      }

      this.tempMatrix.setValues(this.endValues);
      // The same Matrix object is returned on every call, so the next call overwrites it; a caller
      // must copy it to keep a result.
      return this.tempMatrix;
   }
}
