package o

import androidx.compose.animation.core.AnimationVector

/**
 * A [TwoWayConverter] converts a type [T] to a vector type [V] and back.
 */
interface TwoWayConverter<T, V : AnimationVector> {
    /**
     * A function that converts the type [T] to a vector type [V].
     */
    val convertToVector: (T) -> V

    /**
     * A function that converts a vector type [V] to the type [T].
     */
    val convertFromVector: (V) -> T
}
