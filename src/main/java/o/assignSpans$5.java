/*
 * Forwards each frame of a ValueAnimator to assignSpans.write, unboxing the animated value as an
 * int.
 */
package o;

import android.animation.ValueAnimator;

final class assignSpans$5 implements ValueAnimator.AnimatorUpdateListener {
    private assignSpans spans;

    assignSpans$5(assignSpans spans) {
        this.spans = spans;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator yields Integer values; any other value type throws
        // ClassCastException on the first frame.
        spans.write(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
