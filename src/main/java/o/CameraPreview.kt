/*
 * Shows the live image of an android.hardware.Camera on a SurfaceView and reapplies the camera's
 * settings whenever the surface changes. The host picks the camera index, flash, torch and
 * callbacks, calls openCamera, and may call findPreviewSize to record a preview size. The surface
 * callbacks then bind the holder to the camera, and each size change stops the preview, sets
 * focus, flash, size and orientation, and starts it again. The fields camera, isReleased,
 * surfaceHolder and the preview dimensions carry this state between calls. releaseCamera and
 * camera errors drop the camera, and surface callbacks skip it until openCamera runs again.
 */
package o

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.material.SnackbarDuration
import java.io.IOException
import o.Logger as CameraLog

/** A basic Camera preview class */
class CameraPreview(
    context: Context,
    attrs: AttributeSet?
) : SurfaceView(context, attrs), SurfaceHolder.Callback, Camera.ErrorCallback {

    /**
     * Read by displayOrientation, so it must name the camera that is actually open or the rotation
     * will be computed for the wrong sensor.
     */
    @JvmField
    var cameraIndex = 0
    private var surfaceHolder: SurfaceHolder? = null
    private var camera: Camera? = null
    /**
     * Stays null until findPreviewSize succeeds; surfaceChanged applies a size only when both
     * dimensions are set.
     */
    private var previewWidth: Int? = null
    private var previewHeight: Int? = null
    /**
     * When set and the camera supports torch, it takes priority over flashMode in surfaceChanged.
     */
    private var isTorchOn = false
    /**
     * Set by releaseCamera and cleared by openCamera; surface callbacks and the one-shot callback
     * do nothing with a camera while it is true.
     */
    private var isReleased = false
    private var previewCallback: Camera.PreviewCallback? = null

    private var flashMode = "auto"

    /**
     * The cast throws unless the view is inflated with an Activity context, which
     * displayOrientation needs for the display rotation.
     */
    private val activity: Activity = context as Activity

    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        val currentCamera = camera
        if (currentCamera != null && !isReleased) {
            try {
                currentCamera.setPreviewDisplay(holder)
                setOneShotPreviewCallback(previewCallback)
            } catch (e: IOException) {
                CameraLog.error("Unable to start display", e)
            }
        }
    }

    /**
     * Does nothing without a camera, so openCamera must have run before the surface changes for
     * the preview to start.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, surfaceWidth: Int, surfaceHeight: Int) {
        if (holder.surface == null) {
            return
        }
        camera?.let { setQuality ->
            if (!isReleased) {
                // The preview is stopped before parameters change, and it is restarted at the end
                // of this method.
                setQuality.stopPreview()
            }

            camera?.let { cameraInstance ->
                try {
                    val params = cameraInstance.parameters
                    try {
                        val focusModes = params.supportedFocusModes
                        // Focus priority is continuous picture, then macro, then auto; if none is
                        // supported the current mode is kept.
                        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                            params.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                            params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                        }
                    } catch (e: Exception) {
                        CameraLog.warn("Unable to set Auto Focus", e)
                    }

                    try {
                        val flashModes = params.supportedFlashModes
                        if (isTorchOn && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        } else if (flashModes.contains(flashMode)) {
                            params.flashMode = flashMode
                        }
                    } catch (e: Exception) {
                        CameraLog.warn("Unable to set flash mode: ${e.message}")
                    }

                    val width = previewWidth
                    val height = previewHeight
                    if (width != null && height != null) {
                        try {
                            params.setPreviewSize(width, height)
                            params.setPictureSize(width, height)
                        } catch (e: Exception) {
                            CameraLog.warn("Unable to apply camera photo size", e)
                        }
                    }

                    // A failure here falls to the outer catch, so the orientation, holder binding
                    // and preview restart below still run.
                    setQuality.parameters = params
                } catch (e: Exception) {
                    CameraLog.error("Unable to setCameraParameters.", e)
                }
            }

            try {
                setQuality.setDisplayOrientation(displayOrientation())
            } catch (e: Exception) {
                CameraLog.warn("Unable to set display orientation: $e")
            }

            setHolder(holder)
            setOneShotPreviewCallback(previewCallback)

            try {
                if (camera == null) {
                    openCamera(cameraIndex)
                }
                camera?.startPreview()
            } catch (e: Exception) {
                CameraLog.warn("Unable to start camera preview!", e)
            }
        }

    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        // Exact specs give their own size; otherwise the suggested minimum is used, capped by an
        // at-most limit.
        setMeasuredDimension(width, height)
    }

    /**
     * Turns the display rotation and the sensor mounting angle into the preview rotation the
     * camera needs.
     */
    private fun displayOrientation(): Int {
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraIndex, cameraInfo)

        val rotation = activity.windowManager.defaultDisplay.rotation

        val degrees = when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        // Back camera at 90 with the display at 90 gives (90 - 90 + 360) % 360 = 0; front camera
        // at 270 with display at 0 gives (360 - 270) % 360 = 90, which mirrors the direction for
        // the front lens.
        return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + degrees) % 360) % 360
        } else {
            (cameraInfo.orientation - degrees + 360) % 360
        }
    }

    /**
     * The camera stays open when the surface goes away; only releaseCamera or onError frees it.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // No-op
    }

    fun openCamera(index: Int): Camera {
        // A null result becomes an exception, so a returned camera is never null.
        val camera = Camera.open(index) ?: throw Exception("Camera not open")
        this.camera = camera

        camera.setPreviewCallback(previewCallback)
        // Registers this view, so any camera error ends in releaseCamera.
        camera.setErrorCallback(this)
        surfaceHolder?.let { camera.setPreviewDisplay(it) }
        isReleased = false
        return camera

    }

    fun releaseCamera() {
        camera?.apply {
            setPreviewCallback(null)
            release()
            camera = null
            isReleased = true
        }
    }

    /**
     * Only "auto", "on" and "off" change the mode, and the new mode takes effect at the next
     * surfaceChanged.
     */
    fun setFlashMode(mode: String?) {
        when (mode) {
            "auto" -> flashMode = Camera.Parameters.FLASH_MODE_AUTO
            "on" -> flashMode = Camera.Parameters.FLASH_MODE_ON
            "off" -> flashMode = Camera.Parameters.FLASH_MODE_OFF
        }
    }

    /**
     * Only stored; the camera receives it at the next openCamera or setOneShotPreviewCallback.
     */
    fun setPreviewCallback(preview: Camera.PreviewCallback?) {
        previewCallback = preview
    }

    /**
     * Without an open, unreleased camera the callback is neither stored nor registered.
     */
    fun setOneShotPreviewCallback(preview: Camera.PreviewCallback?) {
        camera.let {
            if (it != null && !isReleased) {
                previewCallback = preview
                it.setOneShotPreviewCallback(preview)
            }
        }
    }

    /**
     * The flag is read only in surfaceChanged, so a change shows at the next surface change.
     */
    fun setTorchMode(mode: String?) {
        // Any value other than "on" or "off" leaves the torch flag as it is.
        if (mode == "on") isTorchOn = true
        if (mode == "off") isTorchOn = false
    }

    fun setCameraIndex(index: Int) {
        cameraIndex = index
    }

    /**
     * Returns null when no camera is open, either dimension is zero, or any step throws; otherwise
     * it records the camera size in previewWidth and previewHeight.
     */
    fun findPreviewSize(
        width: Int,
        height: Int
    ): Camera.Size? {
        var bestWidth = width
        var bestHeight = height
        camera?.let { camera ->
            if (bestWidth == 0 || bestHeight == 0) return null

            try {
                var size: Camera.Size? = null

                val parameters = camera.parameters
                val sizes = parameters.supportedPreviewSizes

                if (sizes != null) {
                    // Last preview size not smaller than requested that is also a picture size
                    for (newSize in sizes) {
                        // The scan stops at the first size smaller than requested in either
                        // dimension, and later entries are not examined.
                        if (newSize.width < bestWidth || newSize.height < bestHeight) break

                        var isExactMatch = false
                        for (pictureSize in camera.parameters.supportedPictureSizes) {
                            if (newSize.width == pictureSize.width && newSize.height == pictureSize.height) {
                                isExactMatch = true
                                break
                            }
                        }

                        if (isExactMatch) {
                            size = newSize
                        }
                    }

                    // Fallback: first supported size
                    if (size == null) {
                        // When no size passes the test, the first supported size is used even if
                        // it is smaller than requested.
                        size = sizes[0]
                    }
                }

                if (size == null) {
                    throw IOException("Unable to get supported sizes from camera")
                }

                val localDisplayOrientation = displayOrientation()

                // One view dimension is rescaled to the camera's aspect ratio: with orientation 0,
                // a request of 1000x500 and a 1280x720 size give bestWidth 1280 * 500 / 720 = 888.
                if (localDisplayOrientation == 90 || localDisplayOrientation == 270) {
                    bestHeight = (size.width.toDouble() * bestWidth / size.height).toInt()
                } else {
                    bestWidth = (size.width.toDouble() * bestHeight / size.height).toInt()
                }

                previewWidth = size.width
                previewHeight = size.height
                // The returned Size object is overwritten with view dimensions after the camera's
                // own size has been saved above.
                size.width = bestWidth
                size.height = bestHeight

                return size
            } catch (e: Exception) {
                CameraLog.warn("Unable to apply camera preview size", e)
            }
        }
        return null
    }

    /**
     * The holder is kept even when binding fails, so openCamera can bind it later.
     */
    fun setHolder(holder: SurfaceHolder) {
        surfaceHolder = holder
        camera.let {
            try {
                it?.setPreviewDisplay(holder)
            } catch (e: Exception) {
                CameraLog.log("Unable to bind camera to holder")
            }
        }
    }

    override fun onError(
        error: Int,
        camera: Camera
    ) {
        releaseCamera()
    }

    interface CameraSetup {
        fun snackbarDuration(): SnackbarDuration
        fun focusMode(): String
        fun flashMode(): String

        fun open()
        fun close()
    }
}
