/*
 * Makes a half-size, white-washed, blurred copy of a bitmap. read gets a half-size ARGB_8888
 * bitmap from the pool, and drawAndBlur draws the source scaled onto it with a translucent white
 * fill. blur then runs a RenderScript blur in place, and unregisterListener receives the result
 * with the pool. The cache key is a fixed string.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import java.security.MessageDigest

class bucketCount(private val context: Context) : unregisterOnLoadCanceledListener() {
    override fun read(pool: BitmapRecyclePool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        // Sizes truncate, so a 101x51 source gives a 50x25 target.
        val blurredBitmap: Bitmap = pool.IconCompatParcelizer((toTransform.width * 0.5f).toInt(), (toTransform.height * 0.5f).toInt(), Bitmap.Config.ARGB_8888)
        // Alpha 90 of 255 gives a white wash of about 35 percent opacity.
        return drawAndBlur(context, toTransform, blurredBitmap, Color.argb(90, 255, 255, 255))?.let { unregisterListener(it, pool) }?.IconCompatParcelizer
    }

    override fun AudioAttributesCompatParcelizer(messageDigest: MessageDigest) {
        // The digest gets only this constant, so every instance writes the same bytes.
        messageDigest.update("blur transformation".toByteArray())
    }

    private fun drawAndBlur(context: Context, overlay: Bitmap?, target: Bitmap, color: Int): Bitmap? {
        // Locking on this stops concurrent draws on one instance.
        synchronized(this) {
            return if (overlay == null) {
                target
            } else {
                val canvas = Canvas(target)
                // Halving the canvas lets a full-size draw at the origin fill the half-size
                // target.
                canvas.scale(0.5f, 0.5f)
                val paint = Paint()
                // A value of 2 sets Paint.FILTER_BITMAP_FLAG, so the downscale is filtered.
                paint.flags = 2
                canvas.drawBitmap(overlay, 0.0f, 0.0f, paint)
                canvas.drawColor(color)
                return try {
                    blur(context, target)
                } catch (e: RSRuntimeException) {
                    // On RenderScript failure the scaled, washed target comes back without blur.
                    target
                }
            }
        }
    }

    private fun blur(context: Context, bitmap: Bitmap): Bitmap {
        val rs = RenderScript.create(context)
        var bitmapAllocation: Allocation? = null
        var outputAllocation: Allocation? = null
        var blurInput: ScriptIntrinsicBlur? = null
        return try {
            rs.setMessageHandler(RenderScript.RSMessageHandler())
            bitmapAllocation = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            outputAllocation = Allocation.createTyped(rs, bitmapAllocation.type)

            // the script is only kept for cleanup once the blur pass has run
            blurInput = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
                setInput(bitmapAllocation)
                // 25 is the largest radius ScriptIntrinsicBlur accepts.
                setRadius(25.0f)
                forEach(outputAllocation)
            }
            // The blur is copied back into the same bitmap, so the caller's object is returned.
            outputAllocation.copyTo(bitmap)

            bitmap
        } finally {
            rs.destroy()
            bitmapAllocation?.destroy()
            outputAllocation?.destroy()
            blurInput?.destroy()
        }
    }
}
