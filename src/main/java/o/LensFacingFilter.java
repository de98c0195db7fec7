/*
 * Filters a camera list down to the entries whose lens facing equals the stored int, keeping their
 * input order.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class LensFacingFilter implements CameraFilter {
    public int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public final List<CameraInfo> filter(List<CameraInfo> list) {
        List<CameraInfo> result = new ArrayList<>();
        for (CameraInfo cameraInfo : list) {
            // Every entry must be a CameraInfoInternal. The first entry that is not aborts the
            // whole filter with IllegalArgumentException, even after matches were found.
            if (cameraInfo instanceof CameraInfoInternal) {
                Number cameraLensFacing = ((CameraInfoInternal) cameraInfo).getLensFacing();
                // An entry that reports a null lens facing is skipped rather than matched.
                if (cameraLensFacing != null && cameraLensFacing.intValue() == this.lensFacing) {
                    result.add(cameraInfo);
                }
            } else {
                throw new IllegalArgumentException("The camera info doesn't contain internal implementation.");
            }
        }
        return result;
    }
}
