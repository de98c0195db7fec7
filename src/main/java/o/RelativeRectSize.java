/*
 * Sizes a rectangle relative to its own height: getSize multiplies the rect's height by a fixed
 * ratio, and equality and hash code depend only on that ratio.
 */
package o;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeRectSize implements RectSize {
    private final float ratio;

    public RelativeRectSize(float f) {
        this.ratio = f;
    }

    @Override
    public final float getSize(RectF rectF) {
        // Example: a rect 200 pixels tall with ratio 0.25 yields 50.
        return rectF.height() * this.ratio;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RelativeRectSize) {
            return this.ratio == ((RelativeRectSize) obj).ratio;
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }
}
