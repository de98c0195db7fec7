/*
 * Gathers image and camera helpers: animation time conversion for a VectorizedSpec, bitmaps from
 * drawables, views and NV21 frames, JPEG compression, loading a URI as a bitmap with optional
 * scaling and EXIF rotation, and saving a stream to a cache file. In loadBitmap, data flows
 * through decode, then exifRotation (EXIF via exifRotationFromStream, falling back to the
 * MediaStore orientation column), then scaleDown, then one createBitmap with the rotation matrix.
 * Two spec classes hand out spring specs per index. Two capture-result listeners watch camera
 * results and complete a FocusMeteringState's pending cancel or focus future once the request
 * carries the expected mode and regions.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatSpringSpec

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.FocusMeteringResult
import com.google.android.gms.common.util.IOUtils
import com.prirero.android.exception.BitmapDecoderException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Objects

object CameraHelper {

    /**
     * Delegates to spec.getValueAtNanos with the play time multiplied by 1,000,000, so 16 ms is
     * evaluated at 16,000,000 ns; the start, end and velocity vectors pass through unchanged.
     */
    @JvmStatic
    fun <V : AnimationVector> getValueAtMillis(
        spec: VectorizedSpec<V>,
        timeMs: Long,
        startValue: V,
        endValue: V,
        startVelocity: V
    ): V {
        // milliseconds to nanoseconds
        return spec.getValueAtNanos(timeMs * 1000000L, startValue, endValue, startVelocity)
    }

    /**
     * Used to compress bitmap as JPEG
     *
     * @param bitmap bitmap of the image
     * @return ByteArrayOutputStream containing bitmap as JPEG
     */
    @JvmStatic
    fun toJpegStream(bitmap: Bitmap): ByteArrayOutputStream {
        val baos = ByteArrayOutputStream()
        // Quality 60 on the 0–100 JPEG scale; the whole encoded image is held in memory, and the
        // returned stream is left for the caller to read.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos)
        return baos
    }

    /**
     * Converts a [Drawable] to a [Bitmap]
     *
     * @param drawable drawable to convert
     * @return the created bitmap
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        // A null drawable gives null, and a BitmapDrawable that already holds a bitmap returns
        // that bitmap object itself rather than a drawn copy.
        if (drawable == null) {
            return null
        } else if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // Any other drawable, including a BitmapDrawable without a bitmap, is drawn; zero or
        // negative intrinsic size gets a 1×1 ARGB_8888 target, since createBitmap rejects sizes
        // below 1.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        // Bounds match the canvas so the drawable fills the whole bitmap, including the 1×1
        // fallback.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Returns a bitmap of a given view
     *
     * @return A bitmap of the entire view
     */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap {
        // Captures the root view, not the given view, so the result covers the whole hierarchy the
        // view belongs to; createBitmap copies the drawing cache before caching is switched off
        // again.
        val rootView = view.rootView
        rootView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(rootView.drawingCache)
        rootView.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * Loads a bitmap from a certain URI, scaled down and rotated by its orientation
     *
     * @param contentResolver [ContentResolver] used to fetch the bitmap
     * @param uri the bitmaps location
     * @return loaded bitmap
     * @throws BitmapDecoderException when bitmap load fails
     */
    @JvmStatic
    @Throws(BitmapDecoderException::class)
    fun loadBitmap(contentResolver: ContentResolver, uri: Uri, downSample: Boolean): Bitmap {
        // Throws NullPointerException with this message when the URI has no path, before any
        // decoding starts.
        Objects.requireNonNull(uri.path, "URI Path should not be null")

        var bitmap = try {
            // Uses ImageDecoder when DeviceUtils.isAtLeastQ() is true, MediaStore's getBitmap
            // otherwise; an IOException from either is reported and becomes null, which ends in
            // BitmapDecoderException below, while other exceptions propagate.
            if (DeviceUtils.isAtLeastQ()) {
                val source = ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }
        } catch (e: IOException) {
            Logger.report(e)
            null
        }

        bitmap?.let {
            val matrix = Matrix()
            // Rotation is applied after any scaling. For 90 or 270 degrees the 1200 px
            // long side moves from width to height.
            matrix.preRotate(exifRotation(uri).toFloat())
            // The matrix is built first but only used in createBitmap, so scaling works on the
            // unrotated image: a 4000×3000 photo with a 90° EXIF rotation scales to 1200×900 and
            // comes out 900×1200.
            bitmap = if (downSample) scaleDown(it) else it

            // Filter is false, so the rotation samples pixels without bilinear smoothing.
            return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, false)
        }

        // Reached only when decoding failed with an IOException; the URI string becomes the
        // exception message.
        throw BitmapDecoderException(uri.toString())
    }

    /**
     * Resolves clockwise rotation in degrees for uri: EXIF first, then the MediaStore ORIENTATION
     * column, else 0. It opens the URI through App.instance's content resolver, not the one passed
     * to loadBitmap.
     */
    private fun exifRotation(uri: Uri): Int {
        try {
            var inputStream: InputStream?
            inputStream = App.instance.contentResolver
                .openInputStream(uri)
            var rotation = exifRotationFromStream(inputStream)

            // A value of 0 or more means the EXIF tag was usable; exifRotationFromStream already
            // closed the first stream, so the URI is reopened, read a second time, and that second
            // reading is returned.
            if (rotation >= 0) {
                inputStream = App.instance.contentResolver
                    .openInputStream(uri)
                rotation = exifRotationFromStream(inputStream)
                return rotation
            }

            // Reached when EXIF gave -1, an undefined or missing orientation; the query asks for
            // DATA and ORIENTATION, and orientationColumnIndex is 1, the last entry, so only
            // ORIENTATION is read.
            val context = App.instance
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION)
            val orientationColumnIndex = filePathColumn.size - 1

            val cursor =
                context.contentResolver.query(uri, filePathColumn, null, null, null)
            // use closes the cursor even on the early return; only the first row is read, and a
            // null cursor skips the block and yields 0.
            cursor?.use {
                cursor.moveToFirst()
                return cursor.getInt(cursor.getColumnIndex(filePathColumn[orientationColumnIndex]))
            }
        } catch (ignored: FileNotFoundException) {
            // fail silently
        }

        // Also the result when openInputStream cannot find the URI and throws
        // FileNotFoundException.
        return 0
    }

    /**
     * Reads the EXIF orientation of the stream and closes it
     *
     * @return rotation in degrees, or -1 when the orientation is undefined
     */
    private fun exifRotationFromStream(inputStream: InputStream?): Int {
        // Expects a non-null stream. The tag defaults to 0, which equals ORIENTATION_UNDEFINED, so
        // a missing tag also returns -1. Only the three rotate values map to 90, 180 or 270;
        // normal, flipped and transposed orientations keep 0, and an IOException while parsing
        // gives 0.
        var rotation = 0
        return try {
            val exif = androidx.exifinterface.media.ExifInterface(inputStream!!)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

            when (orientation) {
                ExifInterface.ORIENTATION_UNDEFINED -> return -1
                ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
            }
            rotation
        } catch (ignored: IOException) {
            0
        } finally {
            // The stream is closed in every case with close errors ignored, so a caller needing
            // another read must reopen the URI.
            inputStream?.let {
                try {
                    it.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }

    /**
     * Transforms NV21 image data to JPEG as bitmap
     *
     * @param nv21 NV21 raw image data
     * @param width bitmap width
     * @param height bitmap height
     * @return a bitmap made out of the NV21 source
     */
    @JvmStatic
    fun nv21ToJpegBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap {
        val out = ByteArrayOutputStream()
        // Converts through JPEG: the frame is compressed at quality 50 over the full width×height
        // rect and the bytes decoded back into a Bitmap; width and height must match the layout of
        // nv21.
        val yuv = YuvImage(nv21, ImageFormat.NV21, width, height, null)

        val rect = Rect(0, 0, width, height)
        yuv.compressToJpeg(rect, 50, out)

        val imageBytes = out.toByteArray()
        IOUtils.closeQuietly(out)

        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    /**
     * Tries to save an image in app cache
     *
     * @param imageStream the stream of the file
     * @param extension desired file extension
     * @return the filePath of the newly saved file
     * @throws IllegalArgumentException when file creation goes wrong
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun saveImageToCache(imageStream: ByteArrayInputStream, extension: String): String {
        // Picks the external cache directory when external storage is mounted, else the internal
        // cacheDir; if externalCacheDir is null, createTempFile falls back to the system temp
        // directory.
        val file = try {
            val cacheDir: File? = App.instance.run {
                when {
                    Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED -> externalCacheDir
                    else -> this.cacheDir
                }
            }

            // extension is appended as the file suffix unchanged, so ".jpg" gives a name like
            // image123.jpg while "jpg" gives image123jpg; use closes the file stream after the
            // copy.
            File.createTempFile("image", extension, cacheDir).apply { outputStream().use { imageStream.copyTo(it) } }
        } catch (e: Exception) {
            // Any failure, I/O or otherwise, is reported and rethrown as IllegalArgumentException
            // with the original cause attached.
            val message = "Unable to send image $extension"
            Logger.report(e, message)
            throw IllegalArgumentException(message, e)
        } finally {
            // imageStream is closed on success and failure alike, so the caller cannot reuse it
            // after this call.
            IOUtils.closeQuietly(imageStream)
        }

        return file.absolutePath
    }

    /**
     * Used for down-sampling bitmap
     *
     * @param input bitmap to sample
     * @return sampled bitmap
     */
    @JvmStatic
    fun scaleDown(input: Bitmap): Bitmap {
        // Fits the longer side to exactly 1200 px, keeping the ratio and truncating the other
        // side, and enlarges smaller images too: 3000×4000 (ratio 0.75) becomes 900×1200,
        // 4000×3000 becomes 1200×900, and a square takes the else branch to 1200×1200.
        Objects.requireNonNull(input, "Bitmap to scale is NULL!")

        val width = input.width
        val height = input.height
        val ratio = width.toDouble() / height.toDouble()

        val newHeight: Int
        val newWidth: Int
        if (height > width) {
            newWidth = (1200 * ratio).toInt()
            newHeight = 1200
        } else {
            newHeight = (1200 / ratio).toInt()
            newWidth = 1200
        }

        // Filter is false, so scaling uses no bilinear filtering.
        return Bitmap.createScaledBitmap(input, newWidth, newHeight, false)
    }

    /**
     * Provides the same size modifier for every dimension.
     */
    internal class SingleDimensionSpec constructor(
        val min: Float,
        val max: Float
    ) : ComponentAnimations {
        private val sizeModifier: shouldLayout = FloatSpringSpec(
            min, max
        )

        /**
         * index is ignored; every dimension receives the same spec instance, built once at
         * construction.
         */
        override fun get(index: Int): shouldLayout {
            return sizeModifier
        }
    }

    /**
     * Provides a separate size modifier for each dimension of [width].
     */
    internal class MultiDimensionSpec constructor(
        val width: AnimationVector,
        val min: Float,
        val max: Float
    ) : ComponentAnimations {
        /**
         * Builds one FloatSpringSpec per index from 0 up to
         * width.AudioAttributesCompatParcelizer(), each from min, max and
         * width.IconCompatParcelizer(index), once when the object is created.
         */
        private val list: List<FloatSpringSpec> = (
                0 until width.AudioAttributesCompatParcelizer())
            .map { index ->
                FloatSpringSpec(
                    min,
                    max,
                    width.IconCompatParcelizer(index)
                )
            }

        /**
         * index must fall within that range, otherwise the list lookup throws
         * IndexOutOfBoundsException.
         */
        override fun get(index: Int): shouldLayout {
            return list[index]
        }
    }

    /**
     * Waits for a capture result showing the expected AF mode and regions, then completes the
     * FocusMeteringState's pending cancel future. Only the two-argument constructor sets logo,
     * which onCaptureResult needs.
     */
    class AfModeListener : Camera2CameraControlImpl.CaptureResultListener {
        @JvmField
        var logo: FocusMeteringState? = null
        @JvmField
        var mode = 0

        private constructor() {}

        constructor(focusManager: FocusMeteringState, afMode: Int) {
            logo = focusManager
            mode = afMode
        }

        /**
         * Returning true tells Camera2CameraControlImpl this listener is finished and can be
         * removed, while false keeps it receiving results. The mode is read from the result, but
         * the regions from the request that produced it, compared with the state's current
         * regions.
         */
        override fun onCaptureResult(result: TotalCaptureResult): Boolean {
            val resultLogo = logo
            val resultAfMode = mode

            val resultMode: Int = result.get(CaptureResult.CONTROL_AF_MODE) as Int
            val request = result.request
            val afRegions = request.get(CaptureRequest.CONTROL_AF_REGIONS)
            val aeRegions = request.get(CaptureRequest.CONTROL_AE_REGIONS)
            val awbRegions = request.get(CaptureRequest.CONTROL_AWB_REGIONS)

            if (resultMode == resultAfMode
                && FocusMeteringState.regionsMatch(
                    afRegions,
                    resultLogo!!.currentAfRegions
                )
                && FocusMeteringState.regionsMatch(
                    aeRegions,
                    resultLogo.currentAeRegions
                )
                && FocusMeteringState.regionsMatch(
                    awbRegions,
                    resultLogo.currentAwbRegions
                )
            ) {
                // The request now uses the expected mode and regions: complete the pending future
                resultLogo.runningCancelCompleter?.let {
                    it.set(null)
                    // Clearing the completer prevents a later matching result from setting it a
                    // second time.
                    resultLogo.runningCancelCompleter = null
                }
                return true
            }
            return false
        }
    }

    /**
     * Tracks AF state across capture results to decide focus success, then completes the running
     * focus-metering future once a request with the expected regions arrives. The no-argument
     * constructor leaves logo and the region arrays null; onCaptureResult needs them all set.
     */
    class AfStateListener : Camera2CameraControlImpl.CaptureResultListener {
        @JvmField
        var logo: FocusMeteringState? = null
        @JvmField
        var waitForAfResult = false
        @JvmField
        var afRects: Array<MeteringRectangle>? = null
        @JvmField
        var aeRects: Array<MeteringRectangle>? = null
        @JvmField
        var awbRects: Array<MeteringRectangle>? = null

        constructor() {}

        constructor(
            focusManager: FocusMeteringState,
            waitForAfResult: Boolean,
            afRects: Array<MeteringRectangle>,
            aeRects: Array<MeteringRectangle>,
            awbRects: Array<MeteringRectangle>
        ) {
            logo = focusManager
            this.waitForAfResult = waitForAfResult
            this.afRects = afRects
            this.aeRects = aeRects
            this.awbRects = awbRects
        }

        override fun onCaptureResult(result: TotalCaptureResult): Boolean {
            val focusManager = logo
            val waitForResult = waitForAfResult
            val afRegions = afRects
            val aeRegions = aeRects
            val awbRegions = awbRects
            val afState: Int? = result.get(CaptureResult.CONTROL_AF_STATE)

            // With AF regions present and waiting requested, completion needs two results:
            // lastAfState ACTIVE_SCAN earlier, then FOCUSED_LOCKED (success) or NOT_FOCUSED_LOCKED
            // (failure), other states leaving the flags alone. Without waiting, or with no AF
            // state, focus counts as successful at once; with no AF regions, the flags are
            // untouched.
            if (focusManager!!.actionAfRegions.size > 0) {
                if (waitForResult && afState != null) {
                    // Only a scan that was active can end in a locked state
                    if (focusManager.lastAfState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN) {
                        if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED) {
                            focusManager.isFocusSuccessful = true
                            focusManager.isAutoFocusCompleted = true
                        } else if (afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                            focusManager.isFocusSuccessful = false
                            focusManager.isAutoFocusCompleted = true
                        }
                    }
                } else {
                    focusManager.isFocusSuccessful = true
                    focusManager.isAutoFocusCompleted = true
                }
            }

            if (focusManager.isAutoFocusCompleted && result.request != null) {
                // An empty rect array makes that metering type fall back to the state's current
                // regions; an empty awbRects, for instance, compares the request's AWB regions
                // with currentAwbRegions.
                val expectedAf = if (afRegions!!.isEmpty()) focusManager.currentAfRegions else afRegions
                val expectedAe = if (aeRegions!!.isEmpty()) focusManager.currentAeRegions else aeRegions
                val expectedAwb = if (awbRegions!!.isEmpty()) focusManager.currentAwbRegions else awbRegions
                val request = result.request
                if (FocusMeteringState.regionsMatch(request.get(CaptureRequest.CONTROL_AF_REGIONS), expectedAf)
                    && FocusMeteringState.regionsMatch(request.get(CaptureRequest.CONTROL_AE_REGIONS), expectedAe)
                    && FocusMeteringState.regionsMatch(request.get(CaptureRequest.CONTROL_AWB_REGIONS), expectedAwb)
                ) {
                    val focusSuccess = focusManager.isFocusSuccessful
                    // The future receives the success flag recorded above and is cleared so it
                    // completes once; returning true then removes the listener.
                    focusManager.runningActionCompleter?.let {
                        it.set(FocusMeteringResult.create(focusSuccess))
                        focusManager.runningActionCompleter = null
                    }
                    return true
                }
            }

            // Keeps the latest non-null AF state for the ACTIVE_SCAN check on the next result;
            // this runs only when no completion returned earlier.
            if (focusManager.lastAfState != afState && afState != null) {
                focusManager.lastAfState = afState
            }
            return false
        }
    }
}
