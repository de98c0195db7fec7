/*
 * Declares a bitmap pool contract with two write overloads and two Bitmap-returning methods;
 * loading the companion also loads the nested object.
 */
package o

import android.graphics.Bitmap

interface BitmapCachePool {

    companion object {
        val initialized = initialize()

        fun initialize(): Boolean{
            val instance = AudioAttributesCompatParcelizer
            return true
        }
    }

    fun write(p0: Bitmap)

    fun write(p0: Int)

    object AudioAttributesCompatParcelizer {}

    fun AudioAttributesCompatParcelizer(p0: Int, p1: Int, p2: Bitmap.Config): Bitmap

    fun RemoteActionCompatParcelizer(p0: Int, p1: Int, p2: Bitmap.Config): Bitmap
}
