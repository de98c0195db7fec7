/*
 * Forwards to Typeface.create with an explicit weight and italic flag and returns the derived
 * typeface.
 */
package o

import android.graphics.Typeface

object TypefaceCreator {

    @Suppress("MemberVisibilityCanBePrivate")
    @JvmStatic
    fun create(typeface: Typeface, weight: Int, isItalic: Boolean): Typeface {
        return Typeface.create(typeface, weight, isItalic)
    }
}
