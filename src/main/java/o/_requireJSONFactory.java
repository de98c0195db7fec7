/*
 * On each animation frame, copies the animator's current value into the JsonFactory's read field
 * and invalidates it. The value is cast to Float, so the animator must produce floats.
 */
package o;

import android.animation.ValueAnimator;

public final class _requireJSONFactory implements ValueAnimator.AnimatorUpdateListener {
    private JsonFactory drawable;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        JsonFactory factory = this.drawable;
        factory.read = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        factory.invalidateSelf();
    }

    public _requireJSONFactory(JsonFactory factory) {
        this.drawable = factory;
    }
}
