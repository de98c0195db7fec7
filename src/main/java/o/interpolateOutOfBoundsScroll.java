/*
 * Contract with one boolean query and two void calls, on a Drawable and four ints.
 */
package o;

import android.graphics.drawable.Drawable;

public interface interpolateOutOfBoundsScroll {
    boolean read();

    void RemoteActionCompatParcelizer(Drawable drawable);

    void AudioAttributesCompatParcelizer(int i, int i2, int i3, int i4);
}
