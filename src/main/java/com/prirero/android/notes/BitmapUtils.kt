package com.prirero.android.notes

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

object BitmapUtils {
    /** The drawable's own bitmap, or the drawable drawn at its size (1 px where it has none). */
    fun toBitmap(d: Drawable): Bitmap =
        d.toBitmap(d.intrinsicWidth.coerceAtLeast(1), d.intrinsicHeight.coerceAtLeast(1))
}
