/*
 * Abstract base; the no-arg constructor calls a private, empty Rational constructor with null.
 */
package o;

import android.util.Rational;

public abstract class hasOverlappingRendering {
    public hasOverlappingRendering() {
        this(null);
    }

    private hasOverlappingRendering(Rational rational) {
    }
}
