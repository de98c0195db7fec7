package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D

/*
 * The component count and components of an animation vector, read through the public vector
 * types (Compose keeps its own size and get internal).
 */

/** The number of components. */
fun AnimationVector.AudioAttributesCompatParcelizer(): Int = when (this) {
    is AnimationVector1D -> 1
    is AnimationVector2D -> 2
    is AnimationVector3D -> 3
    is AnimationVector4D -> 4
}

/** The component at index; an index past the last component throws IndexOutOfBoundsException. */
fun AnimationVector.IconCompatParcelizer(index: Int): Float {
    val values = when (this) {
        is AnimationVector1D -> floatArrayOf(value)
        is AnimationVector2D -> floatArrayOf(v1, v2)
        is AnimationVector3D -> floatArrayOf(v1, v2, v3)
        is AnimationVector4D -> floatArrayOf(v1, v2, v3, v4)
    }
    return values[index]
}
