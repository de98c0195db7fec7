/*
 * Moves a spinner's trim start onto its end and advances the ring rotation to a whole number of
 * turns above where it began. It reads its start values from the snapshots in the shared State and
 * reports each step through State's callback.
 */
package o;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// Closes the current arc before the spinning animation is resumed.
final class SpinnerFinishAnimation
extends Animation {
    private ProgressSpinnerDrawable.State state;

    SpinnerFinishAnimation(ProgressSpinnerDrawable.State state) {
        this.state = state;
    }

    public final void applyTransformation(float f, Transformation transformation) {
        // Example: a prevRotation of 0.5 gives floor(0.625) + 1 = 1, so the ring turns from 0.5 to
        // 1 over the animation.
        float targetRotation = (float)(Math.floor(this.state.prevRotation / 0.8f) + 1.0);
        float startValue = this.state.prevTrimStart;
        float endValue = this.state.prevTrimEnd;
        float startTrim = this.state.prevTrimStart;
        // At f = 1 trimStart equals prevTrimEnd, so the arc has shrunk to nothing.
        this.state.trimStart = (endValue - startTrim) * f + startValue;
        this.state.callback.invalidateDrawable(null);
        startValue = this.state.prevRotation;
        endValue = this.state.prevRotation;
        this.state.rotation = (targetRotation - endValue) * f + startValue;
        this.state.callback.invalidateDrawable(null);
        // f is reused here as the remaining fraction, and the callback fires only when that value
        // changes.
        if ((f = 1.0f - f) != this.state.remaining) {
            this.state.remaining = f;
            this.state.callback.invalidateDrawable(null);
        }
    }
}
