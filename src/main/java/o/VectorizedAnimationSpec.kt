/*
 * Declares a generic contract over AnimationVector subtypes: one Float value, one Long from a
 * vector pair, and three functions returning a vector.
 */
package o

import androidx.compose.animation.core.AnimationVector

interface VectorizedAnimationSpec<V : AnimationVector> {

    fun write(): Float

    fun read(v1: V, v2: V): Long

    fun RemoteActionCompatParcelizer(playTimeNanos: Long, initialValue: V, initialVelocity: V): V

    fun write(playTimeNanos: Long, initialValue: V, initialVelocity: V): V

    fun IconCompatParcelizer(v1: V, v2: V): V
}
