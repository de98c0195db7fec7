/*
 * Compares android Size objects by pixel area through one shared instance with no state.
 */
package o;

import android.util.Size;

import java.util.Comparator;

// Orders sizes by their area.
public final class SizeAreaComparator implements Comparator {
    public static final SizeAreaComparator INSTANCE = new SizeAreaComparator();

    private SizeAreaComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Size size = (Size) obj;
        Size size2 = (Size) obj2;
        // Widths and heights are widened to long before multiplying, so large areas cannot
        // overflow int; for example 1920x1080 against 1280x720 gives 2073600 - 921600, which is
        // positive, so the result is 1.
        return Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
    }
}
