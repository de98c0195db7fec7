/*
 * A RectSize that reports one fixed float for every RectF, ignoring the rectangle; instances
 * compare equal by that float alone.
 */
package o;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedRectSize implements RectSize {
    private final float value;

    public FixedRectSize(float value) {
        this.value = value;
    }

    public final float getSize(RectF rectF) {
        return this.value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedRectSize)) {
            return false;
        }
        FixedRectSize other = (FixedRectSize) obj;
        // Plain float ==, so two instances are equal only when they hold exactly the same value.
        return this.value == other.value;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.value)});
    }
}
