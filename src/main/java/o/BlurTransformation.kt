/*
 * Blurs each loaded picture: copies it into an ARGB_8888 bitmap from Glide's pool and blurs that
 * copy with the shared BlurKit, which is created with its RenderScript context on first use.
 * Equality, hash and disk cache key all come from one constant, so every instance counts as the
 * same transformation.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.RenderScript
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the loaded picture, for the event lock backgrounds.
 */
class BlurTransformation(private val context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val blurKit = BlurKit.instance ?: BlurKit().apply { renderScript = RenderScript.create(context) }.also { BlurKit.instance = it }
        // The copy is blurred, so toTransform is left untouched. outWidth and outHeight are
        // ignored, so the result keeps the source size.
        val bitmap = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        android.graphics.Canvas(bitmap).drawBitmap(toTransform, 0f, 0f, null)
        return blurKit.blur(bitmap)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BlurTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "o.BlurTransformation"
    }
}
