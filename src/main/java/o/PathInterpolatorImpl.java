/*
 * Interpolator that samples a path into parallel x and y tables. The path is either given directly
 * or built as a cubic curve from (0,0) to (1,1). getInterpolation maps t to y by binary-searching
 * the x table and interpolating linearly between neighbouring samples.
 */
package o;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

class PathInterpolatorImpl implements Interpolator {
    private final float[] xValues;
    private final float[] yValues;

    PathInterpolatorImpl(Path path) {
        // Sample the path into x/y lookup tables
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // One sample per 0.002 of path length plus an endpoint, so a path of length near 1 gives
        // about 500 samples.
        int numPoints = ((int) (pathLength / 0.002f)) + 1;
        this.xValues = new float[numPoints];
        this.yValues = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; i++) {
            // Samples are spaced evenly by arc length, from distance 0 up to the full length.
            pathMeasure.getPosTan((i * pathLength) / ((float) (numPoints - 1)), position, null);
            this.xValues[i] = position[0];
            this.yValues[i] = position[1];
        }
    }

    PathInterpolatorImpl(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(createPath(controlX1, controlY1, controlX2, controlY2));
    }

    public float getInterpolation(float t) {
        // Inputs at or beyond either end are clamped to 0 or 1 without reading the tables.
        if (t <= 0.0f) {
            return 0.0f;
        }
        if (t >= 1.0f) {
            return 1.0f;
        }
        int startIndex = 0;
        int endIndex = this.xValues.length - 1;
        // The search keeps xValues[start] <= t < xValues[end], which depends on x increasing along
        // the path. It stops when the two indices are adjacent.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (t < this.xValues[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }
        float xRange = this.xValues[endIndex] - this.xValues[startIndex];
        // Two samples with the same x would cause a division by zero, so the start sample's y is
        // returned.
        if (xRange == 0.0f) {
            return this.yValues[startIndex];
        }
        float tInRange = t - this.xValues[startIndex];
        float fraction = tInRange / xRange;
        float startY = this.yValues[startIndex];
        // For example, x from 0.40 to 0.42, y from 0.30 to 0.34 and t of 0.41 give a fraction of
        // 0.5 and a result of 0.32.
        return startY + (fraction * (this.yValues[endIndex] - startY));
    }

    private static Path createPath(float controlX1, float controlY1, float controlX2, float controlY2) {
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1.0f, 1.0f);
        return path;
    }
}
