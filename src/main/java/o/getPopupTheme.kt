/*
 * Keyframe animation spec. Each keyframe maps a millisecond time after the delay to a value and
 * the easing used from that keyframe on. A value query clamps the play time into the duration. It
 * then returns an exact keyframe, the initial or target value at the ends, or an eased
 * per-component interpolation between the nearest keyframes. Velocity comes from two value samples
 * at consecutive clamped times.
 */
package o

import androidx.compose.animation.core.AnimationVector

class getPopupTheme<V : AnimationVector>(
    private val keyframes: Map<Int, Pair<V, _constructError>>,
    private val durationMillis: Int,
    delayMillis: Int
) : getNavButtonView<V> {
    private lateinit var valueVector: V
    private lateinit var velocityVector: V

    // The delay is the one passed in
    private val delay: Int = delayMillis

    override fun AudioAttributesCompatParcelizer(): Int = durationMillis

    override fun read(): Int = delay

    override fun IconCompatParcelizer(): Boolean = false

    override fun read(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val playTimeMillis = playTimeNanos / 1_000_000L
        val clampedPlayTime = (playTimeMillis - delay)
            .coerceIn(0, durationMillis.toLong()).toInt()
        // This check comes before the end cases, so a keyframe at 0 or at durationMillis wins over
        // initialValue or targetValue.
        if (keyframes.containsKey(clampedPlayTime)) {
            return keyframes[clampedPlayTime]!!.first
        }
        if (clampedPlayTime >= durationMillis) {
            return targetValue
        }
        if (clampedPlayTime <= 0) {
            return initialValue
        }
        // The defaults bracket the whole duration: the initial value at 0 with the easing from
        // postShowOverflowMenu.read(), and the target at durationMillis.
        var start = initialValue
        var startT = 0
        var startEasing = postShowOverflowMenu.read()
        var end = targetValue
        var endT = durationMillis
        // Find the two closest keyframes to clampedPlayTime
        keyframes.forEach { (time, value) ->
            if (clampedPlayTime > time && time >= startT) {
                start = value.first
                startT = time
                startEasing = value.second
            } else if (clampedPlayTime < time && time <= endT) {
                end = value.first
                endT = time
            }
        }
        // Here startT < clampedPlayTime < endT, so the divisor is never zero. In the example,
        // fraction = 200 / 400 = 0.5, eased by the keyframe at 200.
        val fraction = (clampedPlayTime - startT).toFloat() / (endT - startT).toFloat()
        val easedFraction = startEasing.AudioAttributesCompatParcelizer(fraction)
        initVectors(initialValue)
        (0 until start.AudioAttributesCompatParcelizer()).forEach {
            valueVector.read(
                it,
                getCurrentContentInsetStart.RemoteActionCompatParcelizer(
                    start.IconCompatParcelizer(it),
                    end.IconCompatParcelizer(it),
                    easedFraction
                )
            )
        }

        // The same valueVector is returned on every call, so a later call overwrites a result a
        // caller still holds.
        return valueVector
    }

    private fun initVectors(vector: V) {
        if (!::valueVector.isInitialized) {
            valueVector = vector.RemoteActionCompatParcelizer()
            velocityVector = vector.RemoteActionCompatParcelizer()
        }
    }

    override fun RemoteActionCompatParcelizer(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val playTimeMillis = playTimeNanos / 1_000_000L
        val clampedPlayTime = (playTimeMillis - delay)
            .coerceIn(0, durationMillis.toLong())
        // At or before the end of the delay, the velocity is initialVelocity.
        if (clampedPlayTime <= 0L) {
            return initialVelocity
        }
        val playTimeForPrevious = getCurrentContentInsetLeft.read(
            this,
            clampedPlayTime - 1,
            initialValue,
            targetValue,
            initialVelocity
        )
        val playTimeForNext = getCurrentContentInsetLeft.read(
            this,
            clampedPlayTime,
            initialValue,
            targetValue,
            initialVelocity
        )
        initVectors(initialValue)
        (0 until playTimeForPrevious.AudioAttributesCompatParcelizer()).forEach {
            // Each component is the difference of the two samples times 1000f.
            velocityVector.read(it, (playTimeForPrevious.IconCompatParcelizer(it) -
                    playTimeForNext.IconCompatParcelizer(it)) * 1000f)
        }
        return velocityVector
    }
}
