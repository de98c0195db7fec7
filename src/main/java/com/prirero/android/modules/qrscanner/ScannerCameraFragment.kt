/*
 * Shows a live camera preview in a SurfaceView and scans its frames for barcodes, passing hits to
 * a ScanListener. When the surface changes and no preview is running, it checks the camera
 * permission, then opens the camera, sets orientation, focus and a preview size fitted to the
 * screen's aspect ratio, and starts the preview. Scanning takes one frame at a time: a one-shot
 * callback hands a frame to FrameDecodeTask, which asks for the next frame only while
 * previewStarted is true. Destroying the surface releases the camera and clears previewStarted,
 * which ends that cycle.
 */
package com.prirero.android.modules.qrscanner

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.hardware.Camera
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.grainger.nssm2020.R
import o.Logger
import o.DeviceUtils
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import o.AppComponents
import o.App

class ScannerCameraFragment : Fragment() {

    private lateinit var contentView: View
    private lateinit var cameraFrame: FrameLayout
    private lateinit var cameraSurface: SurfaceView
    private lateinit var display: Display

    /**
     * Null until openCamera succeeds, and again after releaseCamera; if Camera.open throws, it
     * keeps its previous value.
     */
    private var camera: Camera? = null
    /**
     * Read once when the camera opens, edited in setCameraParameters, then written back to the
     * camera.
     */
    private var cameraParameters: Camera.Parameters? = null

    private var cameraId: Int = 0
    /**
     * Filled by Camera.getCameraInfo on open; getRotationAngle reads its facing and sensor
     * orientation.
     */
    private val cameraInfo: Camera.CameraInfo = Camera.CameraInfo()

    // Starts the preview once the camera permission is granted, otherwise tells the user
    private val cameraPermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
            if (isPermissionGranted) {
                startCameraPreview()
            } else {
                Toast.makeText(
                    activity,
                    AppComponents.translator.translate("camera_nav.no_access"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Set in setCameraParameters before the preview starts; FrameDecodeTask reads its width and
     * height to convert each NV21 frame, so it must be non-null by the first frame.
     */
    var previewSize: Camera.Size? = null

    /**
     * True only after the preview and the first frame request succeed; FrameDecodeTask checks it
     * before asking for the next frame.
     */
    var previewStarted = false

    lateinit var barcodeDetector: BarcodeDetector

    /**
     * A single instance is reused for every one-shot frame request.
     */
    val previewCallback: Camera.PreviewCallback = PreviewFrameCallback(this)

    /**
     * When null, detected values are dropped.
     */
    var listener: ScanListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, before any surface exists, so it is ready when the first frame arrives.
        barcodeDetector = BarcodeDetector.Builder(requireContext())
            .build()

        // Used for the rotation angle and for the screen size when choosing a preview size.
        display =
            (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    private fun requestCameraPermission() {
        cameraPermissionRequest.launch(Manifest.permission.CAMERA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contentView = inflater.inflate(R.layout.scanner_fragment_camera, container, false)
        cameraFrame = contentView.findViewById(R.id.cameraSurfaceFrame)
        cameraSurface = contentView.findViewById(R.id.cameraSurfaceView)
        // Removed again in onDestroyView, so the surface never calls back into a destroyed view.
        cameraSurface.holder.addCallback(cameraCallback)
        return contentView
    }

    private val cameraCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            if (holder.surface == null) {
                return
            }

            // surfaceChanged can fire more than once; this guard keeps a running preview from
            // being opened again.
            if (!previewStarted) {
                if (DeviceUtils.isAtLeastMarshmallow()) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The permission result callback starts the preview once the user grants
                        // access, so this path returns.
                        requestCameraPermission()
                        return
                    }
                }
                startCameraPreview()
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            releaseCamera()
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
        }
    }

    /**
     * Order matters: open, then configure (which sets previewSize), attach the surface, start the
     * preview and request a frame. If the open failed, camera!! throws, the catch logs it, and
     * previewStarted stays false.
     */
    private fun startCameraPreview() {
        openCamera(cameraId)
        setCameraParameters()
        try {
            camera!!.run {
                setPreviewDisplay(cameraSurface.holder)
                startPreview()

                startScanning()
                previewStarted = true
            }
        } catch (e: Exception) {
            previewStarted = false
            Logger.error("Unable to start camera preview: ${e.message}")
        }
    }

    private fun openCamera(id: Int) {
        // Skips reopening only when this same camera is already open and previewing.
        if (camera != null && previewStarted && this.cameraId == id) {
            return
        }

        this.cameraId = id

        try {
            camera = Camera.open(id)
            Camera.getCameraInfo(id, cameraInfo) // will overwrite data
            cameraParameters = camera!!.parameters
        } catch (e: RuntimeException) {
            Logger.error("Error while creating camera: ${e.message}")
        }
    }

    private fun setCameraParameters() {
        val camera = this.camera
        val cameraParameters = this.cameraParameters

        if (camera == null || cameraParameters == null) {
            return
        }

        // The same angle turns the on-screen preview and sets the rotation parameter for captured
        // pictures.
        val rotation = getRotationAngle()
        Logger.error("rotation angle: $rotation")
        camera.setDisplayOrientation(rotation)
        cameraParameters.setRotation(rotation)
        cameraParameters.whiteBalance = Camera.Parameters.WHITE_BALANCE_AUTO
        cameraParameters.previewFrameRate = 30
        cameraParameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE

        val screenSize = Point()
        display.getSize(screenSize)
        val portrait = rotation == 0 || rotation == 180

        // For example, a 1080x1920 portrait screen gives 1080 / 1920 = 0.5625, and a 1920x1080
        // landscape screen gives the same 0.5625.
        val previewAspectRatio = if (portrait) {
            screenSize.x / screenSize.y.toFloat()
        } else {
            screenSize.y / screenSize.x.toFloat()
        }

        previewSize = getOptimalPreviewSize(previewAspectRatio)
        cameraParameters.setPreviewSize(previewSize!!.width, previewSize!!.height)

        // For a 1280x720 preview this is 1.778; with a content height of 1600, the portrait width
        // becomes 2844.
        val previewAR =
            previewSize!!.width.toDouble() / previewSize!!.height
        val surfaceViewParams = cameraSurface.layoutParams

        if (portrait) {
            surfaceViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            surfaceViewParams.width = (contentView.height * previewAR).toInt()
        } else {
            surfaceViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            surfaceViewParams.height = (contentView.width * previewAR).toInt()
        }

        cameraFrame.layoutParams = surfaceViewParams

        try {
            // If the camera rejects these parameters, the error is reported and the preview still
            // starts.
            camera.parameters = cameraParameters
        } catch (e: RuntimeException) {
            Logger.report(e, "ScannerCameraFragment CameraParameters issue")
        }
    }

    /**
     * Returns an exact ratio match at once, otherwise the size whose ratio is closest; the strict
     * < keeps the earlier size on ties. For example, with target 1.5, 1920x1080 (diff 0.278) loses
     * to 1280x960 (diff 0.167). An empty list returns null.
     */
    private fun getOptimalPreviewSize(targetAR: Float): Camera.Size? {
        val allSizes = cameraParameters!!.supportedPreviewSizes
        var preview: Camera.Size? = null
        val targetRatio = targetAR
        var minDiff = java.lang.Float.MAX_VALUE

        if (allSizes == null) {
            throw RuntimeException("According to docs at least one size must be provided")
        }
        for (size in allSizes) {
            val ratio = size.width.toFloat() / size.height
            if (ratio == targetRatio) {
                return size
            }
            if (Math.abs(targetRatio - ratio) < minDiff) {
                preview = size
                minDiff = Math.abs(targetRatio - ratio)
            }
        }
        return preview
    }

    /**
     * Does nothing when no camera is open. The frame request is cleared before release, and the
     * finally block resets the state even if release throws.
     */
    private fun releaseCamera() {
        camera?.let {
            try {
                it.setOneShotPreviewCallback(null)
                it.setPreviewDisplay(null)
                it.release()
            } catch (e: java.lang.Exception) {
                Logger.report(e)
            } finally {
                camera = null
                previewStarted = false
            }
        }
    }

    private fun startScanning() {
        // A one-shot callback delivers a single frame; FrameDecodeTask asks for the next one when
        // it finishes.
        camera!!.setOneShotPreviewCallback(previewCallback)
    }

    override fun onResume() {
        super.onResume()

        activity?.let {
            val uiState = App.instance
            // Tablets keep their current orientation, while phones are held in portrait; onPause
            // sets the orientation back to unspecified.
            it.requestedOrientation = if (uiState.isTablet) {
                ActivityInfo.SCREEN_ORIENTATION_LOCKED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()

        activity?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * For a back camera with sensor orientation 90 at ROTATION_0: (90 - 0 + 360) % 360 = 90. For a
     * front camera with orientation 270 at ROTATION_90: (270 + 90) % 360 = 0, then (360 - 0) % 360
     * = 0.
     */
    private fun getRotationAngle(): Int {
        var degrees = 0

        // Any other value leaves degrees at 0.
        when (display.rotation) {
            Surface.ROTATION_0 -> {
                degrees = 0
            }
            Surface.ROTATION_90 -> {
                degrees = 90
            }
            Surface.ROTATION_180 -> {
                degrees = 180
            }
            Surface.ROTATION_270 -> {
                degrees = 270
            }
        }

        var rotation: Int
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (cameraInfo.orientation + degrees) % 360
            rotation = (360 - rotation) % 360 // compensate the mirror
        } else { // back-facing
            rotation = (cameraInfo.orientation - degrees + 360) % 360
        }

        return rotation
    }

    override fun onDestroyView() {
        super.onDestroyView()

        cameraSurface.holder.removeCallback(cameraCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        cameraPermissionRequest.unregister()
    }

    /**
     * FrameDecodeTask checks isScanEnabled for each decoded frame, then passes the raw value of
     * the first barcode found to onBarcodeDetected.
     */
    interface ScanListener {
        fun onBarcodeDetected(valueStr: String)
        fun isScanEnabled(): Boolean
    }
}
