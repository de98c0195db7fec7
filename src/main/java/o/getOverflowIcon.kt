/*
 * Zero-duration animation spec. It holds the initial value until the delay passes, then snaps to
 * the target. Its velocity is always the initial velocity.
 */
package o

import androidx.compose.animation.core.AnimationVector

class getOverflowIcon<V : AnimationVector>(private val delayMillis: Int = 0) : getNavButtonView<V> {
    override fun AudioAttributesCompatParcelizer(): Int = 0

    override fun read(): Int = delayMillis

    override fun IconCompatParcelizer(): Boolean = false

    override fun read(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        if (playTimeNanos < delayMillis * 1_000_000L)
            initialValue
        else
            targetValue

    override fun RemoteActionCompatParcelizer(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        initialVelocity
}
