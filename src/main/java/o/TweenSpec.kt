package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FloatTweenSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec

/**
 * A [VectorizedDurationBasedAnimationSpec] that uses an [Easing] curve and a fixed duration to animate the
 * value.
 *
 * @param durationMillis duration of the animation spec, 300ms by default.
 * @param delayMillis the amount of time that the animation should be delayed
 * @param easing the easing curve that will be used to interpolate between the start and end values
 */
class TweenSpec<V : AnimationVector>(
    override val durationMillis: Int = 300,
    override val delayMillis: Int = 0,
    private val easing: Easing = LinearOutSlowInEasing
) : VectorizedDurationBasedAnimationSpec<V> {
    /**
     * Built once from the constructor values, so every call below uses the same duration, delay
     * and easing.
     */
    private val vectorizedSpec = VectorizedFloatAnimationSpec<V>(FloatTweenSpec(durationMillis, delayMillis, easing))

    /**
     * A tween always ends after delayMillis plus durationMillis, so it is never infinite.
     */
    override val isInfinite: Boolean
        get() = false

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // Delegates to the shared adapter, keeping value and velocity consistent for the same play
        // time.
        return vectorizedSpec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return vectorizedSpec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }
}
