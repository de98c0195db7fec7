/*
 * Hands out getOverflowIcon objects built with a fixed delay, which defaults to 0, on both read
 * paths; two factories are equal exactly when their delays match.
 */
package o

import androidx.compose.animation.core.AnimationVector

class OverflowIconFactory<T>(private val delay: Int = 0) : onCreateMenu<T> {
    /**
     * The star-projected converter gives no vector type, so this path builds with AnimationVector
     * and casts the result.
     */
    override fun RemoteActionCompatParcelizer(converter: getCurrentContentInsetRight<T, *>): getCurrentContentInsetEnd = getOverflowIcon<AnimationVector>(delay) as getCurrentContentInsetEnd

    override fun <V : AnimationVector> read(converter: getCurrentContentInsetRight<T, V>): getNavButtonView<V> = getOverflowIcon<V>(delay)

    override fun equals(other: Any?): Boolean = other is OverflowIconFactory<*> && other.delay == delay

    override fun hashCode(): Int = delay
}
