/*
 * Scroller that multiplies each requested scroll duration by an adjustable factor.
 */
package o;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledDurationScroller extends Scroller {
    double scrollDurationFactor = 1.0d;

    public ScaledDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public final void startScroll(int i, int i2, int i3, int i4, int i5) {
        // A factor of 1.5 turns 250 ms into 375 ms, and the int cast drops any fraction.
        super.startScroll(i, i2, i3, i4, (int) (((double) i5) * this.scrollDurationFactor));
    }
}
