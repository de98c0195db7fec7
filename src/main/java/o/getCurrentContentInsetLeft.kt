package o

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream

/** Bitmap helpers for images that arrive as drawables. */
object getCurrentContentInsetLeft {

    /**
     * The drawable's own bitmap where it holds one, else the drawable drawn at its intrinsic size
     * (1 pixel on a side it has no size for); null for null.
     */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** A camera preview frame in the camera's default NV21 format, width by height, as a bitmap. */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(nv21: ByteArray, width: Int, height: Int): Bitmap {
        val jpeg = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 100, jpeg)
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
    }
}
