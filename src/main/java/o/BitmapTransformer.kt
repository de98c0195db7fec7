/*
 * Declares a transformation of a bitmap from an image source, identified by a string key.
 */
package o

import android.graphics.Bitmap

internal interface BitmapTransformer {

    abstract fun cacheKey(): String

    abstract fun transform(source: ImageSource, bitmap: Bitmap): Any
}
