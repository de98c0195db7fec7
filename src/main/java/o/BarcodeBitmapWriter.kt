package o

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Draws a code (a QR code, or another format ZXing writes) as a black-on-white square bitmap of
 * the given side in pixels.
 */
object BarcodeBitmapWriter {
    @JvmStatic
    @Throws(WriterException::class)
    fun write(contents: String, format: BarcodeFormat, size: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, size, size)
        val width = matrix.width
        val pixels = IntArray(width * matrix.height) { i ->
            if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
