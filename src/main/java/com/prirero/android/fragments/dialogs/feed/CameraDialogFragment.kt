/*
 * Shows a full-screen dialog with a live preview from the deprecated android.hardware.Camera API:
 * a tap on the capture button takes a photo and a long press records a video, and the result goes
 * to CameraDialogCallbacks. The SurfaceHolder callback starts things by entering capture mode and
 * opening the camera. A photo then flows through takeCameraPictureTask, enterPreviewMode and
 * saveImageAndReturnResult, while a video flows through startRecordVideo, startRecordingCountdown
 * and stopRecordVideoAndDismiss. The shared fields mode, previewStarted, isCameraWorking,
 * disableAutoFocus and isRecording decide which touch, click and back actions run. The camera is
 * unlocked for MediaRecorder and relocked before release, and onPause releases both.
 */
package com.prirero.android.fragments.dialogs.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import com.grainger.nssm2020.R
import com.prirero.android.fragments.dialogs.OrientationAwareDialogFragment
import com.prirero.android.helpers.Themer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.Logger
import o.ViewExtensions.DebouncedClickListener
import o.DeviceUtils
import o._reportMissingRootWS
import o.RotationUtils
import o.CameraHelper
import o.getStartLocation
import o.App

/**
 * Suppresses deprecation warnings across the class, which relies on android.hardware.Camera,
 * SurfaceHolder.setType, Display.getSize and the MediaStore DATA column.
 */
@Suppress("DEPRECATION")
class CameraDialogFragment : OrientationAwareDialogFragment() {

    @JvmField
    var isRecording = false

    /**
     * Chooses between the live preview with capture controls and a still photo with accept and
     * reject buttons. The field starts null, and surfaceChanged treats null as a request to enter
     * capture mode.
     */
    enum class Mode {
        CAPTURE,
        PREVIEW
    }

    companion object {
        const val PHOTOS_FOLDER = "CameraApp/Photos"
        const val DATE_FORMAT = "yyyy.MM.dd HH-mm-ss"
        const val PHOTO_FILE_FORMAT = ".jpg"
        const val DEFAULT_SAVE_DIRECTORY = "CameraApp"

        const val THROTTLE_DURATION = 2000

        const val ROTATION_ANIMATION_DURATION = 400

        /**
         * Argument key for a Bitmap used as the window background. onCreateDialog removes it after
         * reading, so a recreated dialog falls back to the theme color.
         */
        const val CLIPPING_BACKGROUND = "CameraDialogFragment#ClippingBackground"
        /**
         * Argument keys for the reveal origin in view pixels. Both must be present for the
         * circular reveal on open and the conceal on close to run.
         */
        const val REVEAL_FROM_X_ARG = "FeedCameraDialogFragment#EVENT_X"
        const val REVEAL_FROM_Y_ARG = "FeedCameraDialogFragment#EVENT_Y"
        const val REVEAL_CONCEAL_ANIMATION_DURATION = 600

        /**
         * Maximum recording length in seconds, 30 when absent. A value of zero or less makes
         * setCountDownTextValue throw once recording has started.
         */
        const val MAX_VIDEO_RECORDING_LENGTH_ARG = "FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH"
        /**
         * Argument key for a list of media kinds. An empty list allows both photos and videos;
         * otherwise the list must contain "image" or "video".
         */
        const val MEDIA_SUPPORTED_TYPES_ARG = "FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG"

        private const val FOCUS_PRIORITY_MULTIPLIER = 10
    }

    /**
     * Passed to Camera.open as an index and also compared with CAMERA_FACING_BACK and
     * CAMERA_FACING_FRONT in switchCameras.
     */
    private var cameraId = 0
    /**
     * Filled by Camera.getCameraInfo in openCamera. Its facing and orientation drive
     * rotationAngle, the front-camera mirroring and the recorder orientation hint.
     */
    private val cameraInfo = Camera.CameraInfo()
    private val rotateInterpolator: TimeInterpolator = AnticipateOvershootInterpolator()
    private var mode: Mode? = null
    /**
     * True only between a successful startPreview and stopCameraPreview or releaseCamera. While it
     * is true, openCamera skips reopening the same id.
     */
    private var previewStarted = false
    /**
     * Set while a photo is processed or a recording runs, so a capture tap can't start a second
     * operation.
     */
    private var isCameraWorking = false
    /**
     * Blocks tap-to-focus while a picture is being taken or a video recorded.
     */
    private var disableAutoFocus = false
    private var cameraDialogCallbacks: CameraDialogCallbacks? = null
    private lateinit var view: ViewGroup
    private lateinit var cameraPreviewSurface: SurfaceView
    private var camera: Camera? = null
    /**
     * Read in openCamera. setCameraParameters edits it and writes it back, and the size helpers
     * read its supported-size lists.
     */
    private var cameraParameters: Camera.Parameters? = null
    /**
     * Built in setCameraParameters. prepareVideoRecorder refuses to record while it is null.
     */
    private var camcorderProfile: CamcorderProfile? = null
    /**
     * The full captured photo. surfaceChanged uses it to show the photo again after the surface is
     * recreated in preview mode.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Taken from the raw recording before that file is deleted, then passed to onVideoAvailable
     * with the Uri.
     */
    private var videoThumbnail: Bitmap? = null
    private var imagePreview: ImageView? = null
    private lateinit var captureButton: ImageView
    private lateinit var captureLabel: TextView
    private lateinit var switchCameraButton: ImageView
    private var cameraFrame: FrameLayout? = null
    private lateinit var acceptPreviewButton: ImageView
    private lateinit var rejectPreviewButton: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var recordingCountdownLayout: LinearLayout
    private var videoCountdown: TextView? = null
    private var maxVideoRecordingLengthSeconds = 30
    /**
     * Replaced only by a non-null argument list, so the !! in canTakePictures and canTakeVideos
     * holds.
     */
    private var mediaSupportedTypesList: ArrayList<String>? = ArrayList()

    /**
     * The focus indicator added to the root view on each tap. It is removed before a new one is
     * added, so at most one is shown.
     */
    private var focusTarget: getStartLocation? = null
    /**
     * Non-null only between prepareVideoRecorder and releaseMediaRecorder.
     */
    var mediaRecorder: MediaRecorder? = null
    /**
     * Raw recording in the app cache. It is deleted after its copy is made, when stop fails, or
     * when the fragment pauses mid-recording.
     */
    private var outputMediaVideoFile: File? = null
    /**
     * Chosen in setCameraParameters. The same size goes into the camcorder profile and into the
     * call that produces the final video file.
     */
    private var optimalVideoSize: Camera.Size? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it builds the dialog, so setStyle must run here,
        // before onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Uses a passed bitmap as the window background, then removes it from the arguments so the
        // Bundle stops holding it. Without one, the theme's primary color fills the window.
        if (arguments != null && requireArguments()[CLIPPING_BACKGROUND] != null) {
            dialog.window!!.setBackgroundDrawable(BitmapDrawable(resources, requireArguments()[CLIPPING_BACKGROUND] as Bitmap))
            requireArguments().remove(CLIPPING_BACKGROUND)
        } else {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Themer.getColorPrimary()))
        }
        // Back during a recording stops and keeps the video before closing. Otherwise the dialog
        // conceals toward the reveal origin. Returning true consumes the key, so the default
        // cancel doesn't also run.
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isRecording) {
                    stopRecordVideoAndDismiss()
                } else {
                    dismissWithAnimation(true)
                }
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }

        return dialog
    }

    /**
     * Callbacks live only in this field and aren't stored in the arguments. With null, photos and
     * videos are still written to MediaStore, but no one is told.
     */
    fun setCameraDialogCallbacks(cameraDialogCallbacks: CameraDialogCallbacks?) {
        this.cameraDialogCallbacks = cameraDialogCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = inflater.inflate(R.layout.fragment_feed_camera, container, true) as ViewGroup
        // Resets to camera 0 each time the view is created, so a camera chosen with switchCameras
        // is not kept.
        cameraId = 0

        cameraPreviewSurface = view.findViewById(R.id.cameraView)
        cameraFrame = view.findViewById(R.id.cameraPreviewFrame)
        recordingCountdownLayout = view.findViewById(R.id.llRecordingCountdown)
        videoCountdown = recordingCountdownLayout.findViewById(R.id.tvCountdown)
        acceptPreviewButton = view.findViewById(R.id.btnAcceptPreview)
        rejectPreviewButton = view.findViewById(R.id.btnRejectPreview)
        progressBar = view.findViewById(R.id.progressBar)
        progressBar.indeterminateDrawable.setColorFilter(Themer.getColorPrimary(), PorterDuff.Mode.SRC_IN)
        // The surface callback drives the camera's lifecycle. A created or changed surface leads
        // to a running preview, and a destroyed surface releases the camera.
        cameraPreviewSurface.holder.addCallback(cameraSurfaceCallback)
        // SURFACE_TYPE_PUSH_BUFFERS is needed for camera preview only on very old platform
        // versions; newer ones ignore it.
        cameraPreviewSurface.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        imagePreview = view.findViewById(R.id.imagePreview)
        captureButton = view.findViewById(R.id.btnCapture)
        captureLabel = view.findViewById(R.id.tvCaptureLabel)
        switchCameraButton = view.findViewById(R.id.btnSwitchCameras)

        if (arguments != null) {
            if (requireArguments()[REVEAL_FROM_X_ARG] != null && requireArguments()[REVEAL_FROM_Y_ARG] != null) {
                // Waits for the first layout so the measured size is known, and removes itself so
                // the reveal runs once. The circle grows from the tap point to the view's
                // diagonal, which covers the whole view from any origin inside it. For example,
                // 1080x1920 gives a radius of sqrt(1080² + 1920²) ≈ 2203 px.
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(touchedView: View, left: Int, top: Int, right: Int, bottom: Int,
                                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        touchedView.removeOnLayoutChangeListener(this)
                        val x = arguments!!.getInt(REVEAL_FROM_X_ARG)
                        val y = arguments!!.getInt(REVEAL_FROM_Y_ARG)
                        val circularReveal = ViewAnimationUtils.createCircularReveal(touchedView, x, y, 0f, sqrt((view.measuredWidth * view.measuredWidth + view.measuredHeight * view.measuredHeight).toDouble()).toFloat()).setDuration(REVEAL_CONCEAL_ANIMATION_DURATION.toLong())
                        circularReveal.interpolator = AccelerateInterpolator()
                        circularReveal.start()
                    }
                })
            }

            // A missing key keeps 30 seconds, and a replacement list is taken only when the
            // argument is present.
            maxVideoRecordingLengthSeconds = requireArguments().getInt(MAX_VIDEO_RECORDING_LENGTH_ARG, 30)
            if (requireArguments().getStringArrayList(MEDIA_SUPPORTED_TYPES_ARG) != null) {
                mediaSupportedTypesList = requireArguments().getStringArrayList(MEDIA_SUPPORTED_TYPES_ARG)
            }
        }

        // Must run after every view field above is bound, because the listeners use them.
        initListeners()
        hideKeyboard()
        return view
    }

    private fun hideKeyboard() {
        DeviceUtils.hideKeyboard(activity)
    }

    /**
     * Freezes the device rotation at the moment of the shot in lastRotation, then blocks focus and
     * further captures until the result is posted back.
     */
    private fun takeCameraPictureTask() {
        orientationListener.lastRotation = orientationListener.currentRotation
        disableAutoFocus = true
        isCameraWorking = true
        // Only the JPEG callback is given. Decoding and rotating a full-size JPEG is slow, so that
        // work runs on a new Thread and only the UI updates go back to the main looper.
        camera!!.takePicture(null, null, null) { data: ByteArray, _: Camera? ->
            Thread {
                val options = BitmapFactory.Options()
                // The first decode pass reads only the image dimensions, with no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(data, 0, data.size, options)
                val maxImageSideSize = if (options.outWidth > options.outHeight) options.outWidth else options.outHeight
                val minImageSideSize = if (options.outWidth > options.outHeight) options.outHeight else options.outWidth
                val maxViewSideSize = if (view.measuredWidth > view.measuredHeight) view.measuredWidth else view.measuredHeight
                val minViewSideSize = if (view.measuredWidth > view.measuredHeight) view.measuredHeight else view.measuredWidth
                // Integer ratios of long side to long side and short side to short side; the
                // smaller one is used, so the decoded image still covers the view. For example, a
                // 4000x3000 photo on a 1920x1080 view gives 2 and 2, so inSampleSize 2 yields
                // 2000x1500. A photo smaller than the view gives 0, which BitmapFactory treats as
                // 1.
                val sampleSizeWidth = maxImageSideSize / maxViewSideSize
                val sampleSizeHeight = minImageSideSize / minViewSideSize
                val sampleSize = min(sampleSizeWidth, sampleSizeHeight)
                options.inJustDecodeBounds = false
                options.inSampleSize = sampleSize
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)

                val matrix = Matrix()
                // Starts from the preview display angle. For the front camera, the image is
                // mirrored horizontally, and when the rotation at shot time differs from the
                // display rotation by 0 or 180 degrees, 180 is added and the sum is wrapped. For
                // example, 270 + 180 = 450, and 450 % 360 = 90.
                var rotationAngle = this@CameraDialogFragment.rotationAngle
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (orientationListener.lastRotation - RotationUtils.orientationToDegrees(display.rotation) == 0 || orientationListener.lastRotation - RotationUtils.orientationToDegrees(display.rotation) == 180) {
                        rotationAngle += 180
                    }
                    rotationAngle %= 360
                    matrix.postScale(-1.0f, 1.0f)
                }
                matrix.postRotate(rotationAngle.toFloat())
                // createBitmap can return the source itself, so the original is recycled only when
                // a new bitmap was made.
                val scaledBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                if (bitmap != scaledBmp) {
                    bitmap.recycle()
                }
                // Flag resets, the progress bar and the mode switch touch views and shared state,
                // so they run on the main thread.
                Handler(Looper.getMainLooper()).post {
                    disableAutoFocus = false
                    progressBar.visibility = View.GONE
                    isCameraWorking = false
                    // Wrapped in a one-slot array so the reject handler can clear the slot.
                    enterPreviewMode(arrayOf<Bitmap?>(scaledBmp))
                }
            }.start()
        }
    }

    private fun initListeners() {
        // Focuses only in capture mode when no shot or recording is running. Returns false so the
        // touch is not consumed.
        cameraPreviewSurface.setOnTouchListener { _, event: MotionEvent ->
            if (!disableAutoFocus && mode == Mode.CAPTURE) {
                focusAtTouchEvent(event)
            }
            false
        }
        // Throttled click listener
        captureButton.setOnClickListener(DebouncedClickListener(400L) {
            // A tap during a recording ends it. Otherwise a tap takes a photo only when nothing is
            // in progress and images are allowed.
            if (isRecording) {
                stopRecordVideoAndDismiss()
                showProgressBar()
            } else if (!isCameraWorking && canTakePictures()) {
                takeCameraPictureTask()
                showProgressBar()
            }
        })
        // The long-press listener is set only when videos are allowed; otherwise long presses just
        // fall through to the default handling.
        if (canTakeVideos()) {
            showCaptureLabel()
            captureButton.setOnLongClickListener{
                if (!isRecording) {
                    // Sets the same busy flags as a photo before the async start, so a tap during
                    // setup cannot also take a picture.
                    orientationListener.lastRotation = orientationListener.currentRotation
                    disableAutoFocus = true
                    isCameraWorking = true
                    animateViews(View.GONE, switchCameraButton, captureLabel)
                    startRecordVideo()
                }
                return@setOnLongClickListener true
            }
        }
    }

    private fun showProgressBar() {
        // Blacks out the preview and hides every capture control while a photo is processed or a
        // video finalized. enterCaptureMode later makes the background transparent again.
        cameraPreviewSurface.setBackgroundColor(Color.BLACK)
        progressBar.visibility = View.VISIBLE
        animateViews(View.GONE, captureButton, switchCameraButton, captureLabel, recordingCountdownLayout)
    }

    private fun showCaptureLabel() {
        captureLabel.visibility = View.VISIBLE
    }

    private fun hideRecordingCountdown() {
        recordingCountdownLayout.visibility = View.GONE
    }

    private fun updateCaptureButtonBackground(isRecording: Boolean) {
        if (isRecording) {
            captureButton.setImageResource(R.drawable.button_recording_camera)
        } else {
            captureButton.setImageResource(R.drawable.button_camera)
        }
    }

    /**
     * The text already shows the full limit from setCountDownTextValue. With 30, it shows 00:29
     * after one second and counts down each second until 00:01 at about 29 s, then stops and
     * closes. If recording ends earlier, the loop exits quietly. The coroutine belongs to
     * lifecycleScope, so it is cancelled when the fragment is destroyed.
     */
    private fun startRecordingCountdown() {
        // Counts down the remaining seconds and stops the recording when time runs out
        lifecycleScope.launch {
            var countDownValue = maxVideoRecordingLengthSeconds
            // Only a limit of exactly 1 reaches this branch, because setCountDownTextValue throws
            // for values of 0 or less first.
            if (countDownValue <= 1) {
                showProgressBar()
                stopRecordVideoAndDismiss()
            } else {
                countDownValue--
                delay(1000)
                while (isRecording) {
                    videoCountdown!!.text = DateUtils.formatElapsedTime(countDownValue.toLong())
                    if (countDownValue <= 1) {
                        showProgressBar()
                        stopRecordVideoAndDismiss()
                        break
                    } else {
                        countDownValue--
                        delay(1000)
                    }
                }
            }
        }
        // Shown right away, while the coroutine is still waiting on its first delay.
        animateViews(View.VISIBLE, recordingCountdownLayout)
    }

    private fun setCountDownTextValue() {
        if (maxVideoRecordingLengthSeconds <= 0) {
            // The throw happens inside startRecordVideo's coroutine after recording has begun. It
            // is therefore passed to that coroutine's exception handler, and the countdown is
            // never started.
            throw RuntimeException("Video max recording seconds less than one second!")
        }
        videoCountdown!!.text = DateUtils.formatElapsedTime(maxVideoRecordingLengthSeconds.toLong())
    }

    private fun startRecordVideo() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.report(throwable)
        }
        // Prepares and starts the recorder on Dispatchers.IO and returns isRecording as the
        // success flag. On failure, it releases the recorder (which relocks the camera), clears
        // the busy flags and brings back the controls. On success, it switches the icon and starts
        // the countdown on the main thread.
        lifecycleScope.launch(exceptionHandler) {
            val started = withContext(Dispatchers.IO) {
                if (prepareVideoRecorder()) {
                    mediaRecorder!!.start()
                    isRecording = true
                }
                isRecording
            }
            if (!started) {
                releaseMediaRecorder()
                disableAutoFocus = false
                isCameraWorking = false
                animateViews(View.VISIBLE, switchCameraButton, captureLabel)
                return@launch
            }
            updateCaptureButtonBackground(true)
            setCountDownTextValue()
            startRecordingCountdown()
        }
    }

    private fun stopRecordVideoAndDismiss() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.report(throwable)
        }
        // Stopping the recorder, releasing it and writing the file happen on IO. The callback is
        // called only when a Uri came back, and the dialog closes either way, concealing toward
        // the view's center.
        lifecycleScope.launch(exceptionHandler) {
            val videoUri = withContext(Dispatchers.IO) {
                stopRecordAndCompressVideo()
            }
            if (videoUri != null) {
                if (cameraDialogCallbacks != null) {
                    cameraDialogCallbacks!!.onVideoAvailable(videoUri, videoThumbnail)
                }
            }
            updateCaptureButtonBackground(false)
            dismissWithAnimation(false)
        }
    }

    /**
     * Runs on the IO dispatcher. MediaRecorder.stop throws RuntimeException when no valid data was
     * recorded, as when stop follows start at once. The raw file is then deleted, so
     * compressVideoAndRemoveOriginalOne finds no file and returns null. The recorder is released
     * before the camera is relocked and released, since the dialog is about to close.
     */
    fun stopRecordAndCompressVideo(): Uri? {
        try {
            mediaRecorder!!.stop()
        } catch (e: RuntimeException) {
            Logger.log("RuntimeException: stop() is called immediately after start()")
            deleteNonCompressedVideoFile()
        }
        releaseMediaRecorder()
        if (camera != null) {
            camera!!.lock()
        }
        isRecording = false
        releaseCamera()
        return compressVideoAndRemoveOriginalOne()
    }

    /**
     * Passes the raw recording, the cache Videos folder, the name file.mp4 and the chosen video
     * size to _reportMissingRootWS.RemoteActionCompatParcelizer, which returns a File or null.
     * With a File, the method registers the video in MediaStore and deletes the raw file. It then
     * returns a Uri parsed from the file's absolute path, not a content Uri. With no raw file or a
     * null result, it returns null.
     */
    private fun compressVideoAndRemoveOriginalOne(): Uri? {
        val storageDir = File(requireContext().cacheDir, "$DEFAULT_SAVE_DIRECTORY/Videos")
        if (outputMediaVideoFile!!.exists()) {
            val compressedVideo = _reportMissingRootWS.RemoteActionCompatParcelizer(outputMediaVideoFile!!.path, storageDir.path, "file.mp4", optimalVideoSize!!.width, optimalVideoSize!!.height)
            val resolver = App.get().contentResolver
            if (compressedVideo != null) {
                videoThumbnail = getVideoThumbnail(outputMediaVideoFile)
                val values = ContentValues()
                val now = System.currentTimeMillis()
                values.put(MediaStore.Video.Media.DATE_TAKEN, now)
                values.put(MediaStore.Video.Media.TITLE, "file.mp4")
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // When isAtLeastQ is true, a MediaStore row is inserted and the bytes are copied
                // through the resolver in 4096-byte chunks. Otherwise the file's path is only
                // recorded in the DATA column.
                if (DeviceUtils.isAtLeastQ()) {
                    val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    try {
                        FileInputStream(compressedVideo).use { inStream ->
                            val out = resolver.openOutputStream(uri ?: Uri.EMPTY)
                            out.use {
                                if (out != null) {
                                    val buffer = ByteArray(4096)
                                    var bytesRead = inStream.read(buffer)
                                    while (bytesRead != -1) {
                                        out.write(buffer, 0, bytesRead)
                                        bytesRead = inStream.read(buffer)
                                    }
                                    out.flush()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.report(e)
                        if (uri != null) {
                            resolver.delete(uri, null, null)
                        }
                    }
                } else {
                    values.put(MediaStore.Video.Media.DATA, compressedVideo.absolutePath)
                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                }
                // The raw recording is deleted whether or not the MediaStore copy worked.
                deleteNonCompressedVideoFile()
                var videoUri: Uri? = null
                if (!TextUtils.isEmpty(compressedVideo.absolutePath)) {
                    videoUri = Uri.parse(compressedVideo.absolutePath)
                }
                return videoUri
            }
        }
        return null
    }

    /**
     * Returns whether a file was actually removed, and false when it was already gone.
     */
    private fun deleteNonCompressedVideoFile(): Boolean {
        return if (outputMediaVideoFile!!.exists()) {
            outputMediaVideoFile!!.delete()
        } else {
            false
        }
    }

    private fun getVideoThumbnail(videoFile: File?): Bitmap? {
        // MINI_KIND asks for a small frame thumbnail. The result can be null when no frame can be
        // read, and a null thumbnail is passed on as is.
        return ThumbnailUtils.createVideoThumbnail(videoFile!!.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND)
    }

    override fun onResume() {
        super.onResume()
        // Locks the activity to its current orientation and keeps the screen on while the fragment
        // is visible. onPause restores an unspecified orientation and clears the flag, and device
        // rotation is shown by turning buttons in onRotation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // A recording interrupted by a pause is discarded: the raw file is deleted and the layout
        // reset, with no callback. The recorder is released before the camera because
        // releaseMediaRecorder relocks the camera they share.
        if (isRecording) {
            deleteNonCompressedVideoFile()
            resetVideoRecordingLayout()
            isRecording = false
            disableAutoFocus = false
            isCameraWorking = false
        }
        releaseMediaRecorder()
        releaseCamera()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun resetVideoRecordingLayout() {
        hideRecordingCountdown()
        updateCaptureButtonBackground(false)
        showCaptureLabel()
    }

    /**
     * Receives the rotation from the parent class's orientation listener and turns the overlay
     * controls to match, instead of laying the screen out again.
     */
    override fun onRotation(normalizedRotation: Int) {
        rotateViews(normalizedRotation)
    }

    /**
     * surfaceChanged chooses by mode. In preview mode it shows the kept photo again; in capture
     * mode it starts the preview if it isn't running; with a null mode (first display) it enters
     * capture mode. surfaceDestroyed releases the camera, which clears previewStarted so the next
     * change restarts the preview.
     */
    private val cameraSurfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // Applies the current rotation to the buttons at once, without animation, when the
            // surface appears.
            captureButton.rotation = orientationListener.currentRotation.toFloat()
            switchCameraButton.rotation = orientationListener.currentRotation.toFloat()
            rejectPreviewButton.rotation = orientationListener.currentRotation.toFloat()
            acceptPreviewButton.rotation = orientationListener.currentRotation.toFloat()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            if (holder.surface == null) {
                return
            }
            if (mode === Mode.PREVIEW && previewBitmap != null) {
                enterPreviewMode(arrayOf(previewBitmap))
            } else if (mode === Mode.CAPTURE) {
                if (!previewStarted) {
                    startCameraPreview()
                }
            } else {
                enterCaptureMode()
            }
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            releaseCamera()
        }
    }

    /**
     * Opens only when no camera is held, no preview runs, or the id differs. Camera.open throws
     * RuntimeException when the camera is busy or absent. That is only logged and leaves camera
     * unchanged.
     */
    private fun openCamera(cameraId: Int) {
        if (camera == null || !previewStarted || this.cameraId != cameraId) {
            this.cameraId = cameraId
            try {
                camera = Camera.open(cameraId)
                Camera.getCameraInfo(cameraId, cameraInfo)
                cameraParameters = camera!!.parameters
            } catch (e: RuntimeException) {
                Logger.log(javaClass.canonicalName, "Error while creating camera: " + e.message)
            }
        }
    }

    /**
     * Parameters are applied before the surface is attached. Any failure, including a
     * NullPointerException from a failed open, is caught and leaves previewStarted false.
     */
    private fun startCameraPreview() {
        openCamera(cameraId)
        setCameraParameters()
        try {
            camera!!.setPreviewDisplay(cameraPreviewSurface.holder)
            camera!!.startPreview()
            previewStarted = true
        } catch (e: Exception) {
            previewStarted = false
            Logger.log(javaClass.canonicalName, "Unable to start camera preview: " + e.message)
        }
    }

    /**
     * Toggles between the back and front ids, staying on back when the device reports no front
     * camera. In every case it stops the preview, releases the camera and opens one for the
     * current id.
     */
    private fun switchCameras() {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
            }
        } else if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
        }
        stopCameraPreview()
        releaseCamera()
        startCameraPreview()
    }

    private fun stopCameraPreview() {
        try {
            // With no camera, this throws a NullPointerException, which the catch logs.
            camera!!.stopPreview()
            previewStarted = false
        } catch (e: Exception) {
            Logger.log(javaClass.canonicalName, "Unable to stop camera preview: " + e.message)
        }
    }

    private fun releaseCamera() {
        // Does nothing when no camera is held, so onPause, surfaceDestroyed and the end of a
        // recording can all call it in any order.
        if (camera != null) {
            camera!!.release()
            camera = null
            previewStarted = false
        }
    }

    private fun setCameraParameters() {
        // Skipped entirely when the open failed. It picks the picture size whose ratio is closest
        // to the screen as the sensor sees it, then a preview size matching that picture's ratio,
        // and a video size from the surface. Finally it sizes cameraFrame to full width.
        if (camera != null && cameraParameters != null) {
            val cameraAngle = rotationAngle
            camera!!.setDisplayOrientation(cameraAngle)
            cameraParameters!!.whiteBalance = Camera.Parameters.WHITE_BALANCE_AUTO
            // Asks for 20 preview frames per second.
            cameraParameters!!.previewFrameRate = 20
            val displaySize = Point()
            display.getSize(displaySize)
            // At 0 or 180 degrees the screen and sensor axes line up, so width/height is used; at
            // 90 or 270 they are swapped. For example, a 1080x1920 screen at angle 90 gives
            // 1920/1080 ≈ 1.78, which matches a size such as 1920x1080.
            val displayCompensatedAspectRatio: Float = if (cameraAngle == 0 || cameraAngle == 180) {
                displaySize.x.toFloat() / displaySize.y.toFloat()
            } else {
                displaySize.y.toFloat() / displaySize.x.toFloat()
            }
            val optimalCaptureSize = getOptimalCaptureSize(displayCompensatedAspectRatio)
            cameraParameters!!.setPictureSize(optimalCaptureSize!!.width, optimalCaptureSize.height)
            val optimalPreviewSize = getOptimalPreviewSize(optimalCaptureSize.width.toFloat() / optimalCaptureSize.height.toFloat())
            cameraParameters!!.setPreviewSize(optimalPreviewSize!!.width, optimalPreviewSize.height)
            optimalVideoSize = getOptimalVideoSize(cameraPreviewSurface.width, cameraPreviewSurface.height)
            initCamcorderProfile(optimalVideoSize)
            // The ratio multiplies the view width to give the frame height. For example, a
            // 1920x1080 preview on a 1080 px wide view gives 1080 × 1.78 ≈ 1920.
            val previewAspectRatio = optimalPreviewSize.width.toDouble() / optimalPreviewSize.height.toDouble()
            val layoutParams = cameraFrame!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = (view.width * previewAspectRatio).toInt()
            cameraFrame!!.layoutParams = layoutParams
            // Edits change only this Parameters object until this call writes them all to the
            // camera at once.
            camera!!.parameters = cameraParameters
        }
    }

    /**
     * Starts from the QUALITY_HIGH profile and overrides only the frame size, keeping its bitrate,
     * codecs and frame rate.
     */
    private fun initCamcorderProfile(optimalVideoSize: Camera.Size?) {
        camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
        camcorderProfile!!.videoFrameWidth = optimalVideoSize!!.width
        camcorderProfile!!.videoFrameHeight = optimalVideoSize.height
    }

    private fun dismissWithAnimation(toStartPoint: Boolean) {
        // The conceal runs only when reveal coordinates were given and the view exists.
        // toStartPoint shrinks the circle toward the reveal origin (back key); otherwise it
        // shrinks toward the view's center (after a result). The radius is the diagonal, so the
        // circle starts fully covering the view. dismiss runs when the animation ends, or at once
        // without coordinates.
        if (arguments != null && requireArguments()[REVEAL_FROM_X_ARG] != null && requireArguments()[REVEAL_FROM_Y_ARG] != null && getView() != null) {
            val x = if (toStartPoint) requireArguments().getInt(REVEAL_FROM_X_ARG) else requireView().measuredWidth / 2
            val y = if (toStartPoint) requireArguments().getInt(REVEAL_FROM_Y_ARG) else requireView().measuredHeight / 2
            val radius = sqrt((requireView().measuredWidth * requireView().measuredWidth + requireView().measuredHeight * requireView().measuredHeight).toDouble()).toFloat()
            val circularConceal = ViewAnimationUtils.createCircularReveal(getView(), x, y, radius, 0f)
                    .setDuration(REVEAL_CONCEAL_ANIMATION_DURATION.toLong())
            circularConceal.interpolator = DecelerateInterpolator()
            circularConceal.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dismiss()
                }
            })
            circularConceal.start()
        } else {
            dismiss()
        }
    }

    private fun enterCaptureMode() {
        // Returns early if already capturing, so repeated calls don't restart the preview.
        if (mode == Mode.CAPTURE) {
            return
        }
        startCameraPreview()
        val canTakeVideo = canTakeVideos()
        if (canTakeVideo) {
            animateViews(View.VISIBLE, switchCameraButton, captureButton, captureLabel)
        } else {
            animateViews(View.VISIBLE, switchCameraButton, captureButton)
        }
        animateViews(View.GONE, rejectPreviewButton, acceptPreviewButton)
        switchCameraButton.bringToFront()
        captureButton.bringToFront()
        cameraPreviewSurface.setBackgroundColor(Color.TRANSPARENT)
        // With fewer than two cameras the switch button is hidden; otherwise the button gets its
        // click listener here.
        if (Camera.getNumberOfCameras() < 2) {
            switchCameraButton.visibility = View.GONE
        } else {
            switchCameraButton.setOnClickListener { switchCameras() }
        }
        mode = Mode.CAPTURE
    }

    /**
     * Animates only views not already at the target visibility, so repeated calls leave them
     * alone. The target visibility is handed to RotationUtils.createScaleAnimation.
     */
    private fun animateViews(visibility: Int, vararg views: View) {
        for (view in views) {
            if (view.visibility != visibility) {
                view.startAnimation(RotationUtils.createScaleAnimation(view, visibility))
            }
        }
    }

    /**
     * A null slot falls back to capture mode. previewBitmap is updated even when already in
     * preview mode, which lets surfaceChanged show the photo again. On entering preview mode, the
     * method stops and releases the camera and shows a copy from CameraHelper.scaleDown. Accept
     * saves that copy.
     */
    private fun enterPreviewMode(bitmap: Array<Bitmap?>) {
        if (bitmap[0] == null) {
            enterCaptureMode()
            return
        }
        previewBitmap = bitmap[0]
        if (mode == Mode.PREVIEW) {
            return
        }
        stopCameraPreview()
        releaseCamera()
        animateViews(View.GONE, switchCameraButton, captureButton)
        animateViews(View.VISIBLE, rejectPreviewButton, acceptPreviewButton)
        acceptPreviewButton.bringToFront()
        rejectPreviewButton.bringToFront()
        val outputBitmap = CameraHelper.scaleDown(previewBitmap!!)
        imagePreview!!.setImageBitmap(outputBitmap)
        acceptPreviewButton.setOnClickListener { saveImageAndReturnResult(outputBitmap) }
        rejectPreviewButton.setOnClickListener {
            // Reject frees the captured bitmap and drops both references before the camera is
            // reopened in capture mode.
            bitmap[0]!!.recycle()
            bitmap[0] = null
            previewBitmap!!.recycle()
            previewBitmap = null
            System.gc()
            imagePreview!!.setImageBitmap(null)
            enterCaptureMode()
        }
        mode = Mode.PREVIEW
    }

    private fun focusAtTouchEvent(touchEvent: MotionEvent) {
        // Does nothing without an open camera or when the camera doesn't support FOCUS_MODE_AUTO.
        // It cancels any focus in progress, replaces the indicator, and sets a single focus area
        // of weight 1000 when areas are supported. Then it restarts the preview and runs autoFocus
        // with the indicator as callback. Failures are logged.
        val currentCamera = camera ?: return
        currentCamera.cancelAutoFocus()
        val currentFocusTarget = focusTarget
        if (currentFocusTarget != null) {
            view.removeView(currentFocusTarget as View)
            focusTarget = null
        }
        val cameraParameters = currentCamera.parameters
        if (cameraParameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            if (!cameraParameters.focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO, ignoreCase = true)) {
                cameraParameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }
            if (cameraParameters.maxNumFocusAreas > 0) {
                // A half-size of 75 gives a 150 px square centered on the touch point.
                val focusRect = calculateTapArea(touchEvent, 75)
                val focusAreas = ArrayList<Camera.Area>()
                focusAreas.add(Camera.Area(focusRect, 1000))
                cameraParameters.setFocusAreas(focusAreas)
            }
            try {
                currentCamera.parameters = cameraParameters
                currentCamera.startPreview()
                focusTarget = animateFocusTarget(Point(touchEvent.x.toInt(), touchEvent.y.toInt()))
                // focusTarget is cast to Camera.AutoFocusCallback; a ClassCastException from the
                // cast is caught below like any other exception.
                currentCamera.autoFocus(focusTarget as Camera.AutoFocusCallback)
            } catch (e: Exception) {
                Logger.warn(javaClass.name, "Unable to set camera parameters: ", e)
            }
        }
    }

    /**
     * Saves the shown, scaled-down bitmap as a JPEG at quality 100 and reports its MediaStore Uri.
     * The stored rotation is the rotation frozen at shot time plus the display rotation, mod 360.
     * For example, 270 with a display at 180 degrees gives 90.
     */
    private fun saveImageAndReturnResult(bitmap: Bitmap) {
        // Try to save file
        val saveDir = File(requireContext().cacheDir, PHOTOS_FOLDER)
        saveDir.mkdirs()
        val rotation = (orientationListener.lastRotation + RotationUtils.orientationToDegrees(display.rotation)) % 360
        var out: OutputStream? = null
        try {
            // The timestamp serves as both the title and the file name, in the pattern yyyy.MM.dd
            // HH-mm-ss with the default locale.
            val timeStamp = SimpleDateFormat(DATE_FORMAT).format(Date())
            val resolver = App.get().contentResolver
            val values = ContentValues()
            values.put(MediaStore.Images.ImageColumns.TITLE, timeStamp)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            var imageUri: Uri? = null
            val imageFile = File(saveDir, timeStamp + PHOTO_FILE_FORMAT)
            // When isAtLeastQ is true, the image goes into Pictures through the resolver, with the
            // angle in the ORIENTATION column. A null insert skips writing and passes a null Uri
            // to the callback. Otherwise the file is written to the app cache, its path is
            // recorded in the DATA column, and the angle is stored as EXIF.
            if (DeviceUtils.isAtLeastQ()) {
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, rotation)
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (imageUri != null) {
                    out = resolver.openOutputStream(imageUri)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            } else {
                values.put(MediaStore.Images.ImageColumns.DATA, imageFile.absolutePath)
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                out = FileOutputStream(imageFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                val exif = ExifInterface(imageFile.absolutePath)
                saveExifAttributes(exif, rotation)
            }

            // The callback and dismiss run only when no FileNotFoundException or IOException was
            // thrown. On those, the dialog stays in preview mode.
            if (cameraDialogCallbacks != null) {
                cameraDialogCallbacks!!.onImageAvailable(imageUri)
            }
            dismissWithAnimation(false)
        } catch (e: FileNotFoundException) {
           Logger.warn(javaClass.name, "Could not open file: ", e)
        } catch (e: IOException) {
            Logger.warn(javaClass.name, "Error while I/O on file: ", e)
        } finally {
            // Ensure we won't leave unclosed streams
            try {
                out?.flush()
                out?.close()
            } catch (e: IOException) {
                Logger.warn(javaClass.name, "Could not close FileOutputStream: ", e)
            }
        }
    }

    private fun saveExifAttributes(exif: ExifInterface, rotation: Int) {
        // RotationUtils turns degrees into an EXIF orientation code. saveAttributes rewrites the
        // file and can throw IOException, which the caller catches.
        val formattedRotation = RotationUtils.degreesToExifOrientation(rotation).toString()
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, formattedRotation)
        exif.saveAttributes()
    }

    private fun canTakePictures(): Boolean {
        // An empty list means no restriction. Otherwise "image" must appear exactly, so ["video"]
        // turns off the photo tap.
        if (!mediaSupportedTypesList!!.isEmpty() && !mediaSupportedTypesList!!.contains("image")) {
            return false
        }
        return true
    }

    private fun canTakeVideos(): Boolean {
        // Same rule for "video"; ["image"] leaves out the long-press listener and hides no label
        // setup.
        if (!mediaSupportedTypesList!!.isEmpty() && !mediaSupportedTypesList!!.contains("video")) {
            return false
        }
        return true
    }

    /**
     * Places the indicator at the touch point, rotated by getRotationCompensation(currentRotation)
     * minus the display rotation in degrees, and adds it to the root view. The next tap removes
     * it.
     */
    private fun animateFocusTarget(point: Point): getStartLocation {
        val builder = getStartLocation.StartParams(activity, point)
        val focusTarget = getStartLocation(builder.context, builder, 0)
        focusTarget.rotation = (getRotationCompensation(orientationListener.currentRotation) - RotationUtils.orientationToDegrees(display.rotation)).toFloat()
        view.addView(focusTarget)
        return focusTarget
    }

    private fun calculateTapArea(event: MotionEvent, size: Int): Rect {
        // Only ACTION_DOWN gives an area; other actions return Rect(0, 0, 0, 0). For example, a
        // tap at (540, 960) on a 1080x1920 surface with size 75 gives 465..615 by 885..1035 px.
        // Scaling gives 861..1138 by 921..1078, and the shift gives −139..138 by −79..78.
        return if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            val touchRect = Rect((x - size).toInt(), (y - size).toInt(), (x + size).toInt(), (y + size).toInt())
            // Map the touch rectangle to the camera's -1000..1000 focus area coordinates
            var left = touchRect.left * 2000 / cameraPreviewSurface.width
            var top: Int = touchRect.top * 2000 / cameraPreviewSurface.height
            var right: Int = touchRect.right * 2000 / cameraPreviewSurface.width
            var bottom: Int = touchRect.bottom * 2000 / cameraPreviewSurface.height
            // Clamping keeps a tap near an edge inside the −1000..1000 range, where the square
            // would otherwise reach past it.
            left = (left - 1000).coerceIn(-1000, 1000)
            top = (top - 1000).coerceIn(-1000, 1000)
            right = (right - 1000).coerceIn(-1000, 1000)
            bottom = (bottom - 1000).coerceIn(-1000, 1000)
            Rect(left, top, right, bottom)
        } else {
            Rect(0, 0, 0, 0)
        }
    }

    private fun rotateViews(rotationToCompensate: Int) {
        // Animates the five overlay controls to the given angle over 400 ms with an
        // anticipate-overshoot interpolator. The preview itself is not rotated.
        captureButton.animate().rotation(rotationToCompensate.toFloat()).setDuration(ROTATION_ANIMATION_DURATION.toLong()).setInterpolator(rotateInterpolator)
        switchCameraButton.animate().rotation(rotationToCompensate.toFloat()).setDuration(ROTATION_ANIMATION_DURATION.toLong()).setInterpolator(rotateInterpolator)
        rejectPreviewButton.animate().rotation(rotationToCompensate.toFloat()).setDuration(ROTATION_ANIMATION_DURATION.toLong()).setInterpolator(rotateInterpolator)
        acceptPreviewButton.animate().rotation(rotationToCompensate.toFloat()).setDuration(ROTATION_ANIMATION_DURATION.toLong()).setInterpolator(rotateInterpolator)
        recordingCountdownLayout.animate().rotation(rotationToCompensate.toFloat()).setDuration(ROTATION_ANIMATION_DURATION.toLong()).setInterpolator(rotateInterpolator)
    }

    /**
     * Angle passed to Camera.setDisplayOrientation. For a back camera with sensor orientation 90
     * at ROTATION_0, it gives (90 − 0 + 360) % 360 = 90. For a front camera with orientation 270
     * at ROTATION_90, it gives (360 − 360 % 360) % 360 = 0. Unknown rotation values count as 0.
     */
    private val rotationAngle: Int
        get() {
            val rotation = display.rotation
            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }
            return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                (360 - (cameraInfo.orientation + degrees) % 360) % 360
            } else {
                (cameraInfo.orientation - degrees + 360) % 360
            }
        }

    @Suppress("SENSELESS_COMPARISON")
    private fun getOptimalPreviewSize(displayCompensatedAspectRatio: Float): Camera.Size? {
        var optimalSize: Camera.Size? = null
        var minAspectRatioDiff = Float.MAX_VALUE
        val previewSizes = cameraParameters!!.supportedPreviewSizes
                ?: throw RuntimeException("According to docs at least one size must be provided")
        for (currentSize in previewSizes) {
            val currentSizeRatio = currentSize.width.toFloat() / currentSize.height.toFloat()
            if (currentSizeRatio == displayCompensatedAspectRatio) {
                optimalSize = currentSize
                break
            }
            val sizeDiff = abs(displayCompensatedAspectRatio - currentSizeRatio)
            if (sizeDiff < minAspectRatioDiff) {
                optimalSize = currentSize
                minAspectRatioDiff = sizeDiff
            }
        }
        return optimalSize
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun getOptimalCaptureSize(displayCompensatedAspectRatio: Float): Camera.Size? {
        var optimalSize: Camera.Size? = null
        var minAspectRatioDiff = Float.MAX_VALUE
        val captureSizes = cameraParameters!!.supportedPictureSizes
                ?: throw RuntimeException("According to docs at least one size must be provided")
        for (currentSize in captureSizes) {
            val currentSizeRatio = currentSize.width.toFloat() / currentSize.height.toFloat()
            if (currentSizeRatio == displayCompensatedAspectRatio) {
                optimalSize = currentSize
                break
            }
            val sizeDiff = abs(displayCompensatedAspectRatio - currentSizeRatio)
            if (sizeDiff < minAspectRatioDiff) {
                optimalSize = currentSize
                minAspectRatioDiff = sizeDiff
            }
        }
        return optimalSize
    }

    /**
     * The first pass keeps sizes within 0.1 of the surface's width/height and picks the height
     * nearest h. If none qualify, the second pass ignores the ratio. Both passes count only sizes
     * also in the preview list, and video sizes fall back to preview sizes when the device reports
     * null. For example, a 1080x1920 surface gives 0.56, so landscape sizes fail the first pass.
     */
    private fun getOptimalVideoSize(w: Int, h: Int): Camera.Size? {
        val targetRatio = w.toDouble() / h.toDouble()
        val supportedVideoSizes = cameraParameters!!.supportedVideoSizes
        val supportedPreviewSizes = cameraParameters!!.supportedPreviewSizes
        var optimalSize: Camera.Size? = null
        var minAspectRatioDiff = Double.MAX_VALUE
        val videoSizes = supportedVideoSizes ?: supportedPreviewSizes
        for (currentSize in videoSizes) {
            val currentSizeRatio = currentSize.width.toDouble() / currentSize.height.toDouble()
            if (abs(currentSizeRatio - targetRatio) <= 0.1) {
                val sizeDiff = abs(currentSize.height - h)
                if (sizeDiff < minAspectRatioDiff) {
                    if (supportedPreviewSizes.contains(currentSize)) {
                        optimalSize = currentSize
                        minAspectRatioDiff = sizeDiff.toDouble()
                    }
                }
            }
        }
        if (optimalSize == null) {
            minAspectRatioDiff = Double.MAX_VALUE
            for (currentSize in videoSizes) {
                val sizeDiff = abs(currentSize.height - h)
                if (sizeDiff < minAspectRatioDiff) {
                    if (supportedPreviewSizes.contains(currentSize)) {
                        optimalSize = currentSize
                        minAspectRatioDiff = sizeDiff.toDouble()
                    }
                }
            }
        }
        return optimalSize
    }

    /**
     * Unlocks the camera for MediaRecorder and sets it up in the order MediaRecorder needs:
     * sources, then profile, output file, max duration, orientation hint and prepare. The early
     * false returns leave the recorder assigned and the camera unlocked until the caller's
     * releaseMediaRecorder relocks it.
     */
    fun prepareVideoRecorder(): Boolean {
        mediaRecorder = MediaRecorder()
        camera!!.unlock()
        mediaRecorder!!.setCamera(camera)
        mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
        mediaRecorder!!.setVideoSource(MediaRecorder.VideoSource.CAMERA)
        if (camcorderProfile == null) {
            Logger.warn("Camcorder Profile is NULL, has it been initialized?")
            return false
        }
        mediaRecorder!!.setProfile(camcorderProfile)
        outputMediaVideoFile = getOutputMediaVideoFile()
        if (outputMediaVideoFile == null) {
            Logger.warn("OutputMediaVideoFile is NULL!")
            return false
        }
        mediaRecorder!!.setOutputFile(outputMediaVideoFile!!.path)
        // The recorder enforces the same limit in milliseconds, for example 30 s becomes 30000 ms.
        mediaRecorder!!.setMaxDuration(maxVideoRecordingLengthSeconds * 1000)
        // The orientation hint written to the file is the sensor orientation when the device
        // rotation is 0, and 0 otherwise.
        if (orientationListener.currentRotation != 0) {
            mediaRecorder!!.setOrientationHint(0)
        } else {
            mediaRecorder!!.setOrientationHint(cameraInfo.orientation)
        }
        return try {
            mediaRecorder!!.prepare()
            true
        } catch (e: IllegalStateException) {
            Logger.warn("IllegalStateException preparing MediaRecorder: " + e.message)
            releaseMediaRecorder()
            false
        } catch (e: IOException) {
            Logger.warn("IOException preparing MediaRecorder: " + e.message)
            releaseMediaRecorder()
            false
        }
    }

    private fun getOutputMediaVideoFile(): File? {
        // Requires mounted external storage even though the file goes into the app cache. It
        // returns null when that check fails or the folder can't be created. Names follow
        // VID_yyyyMMdd_HHmmss.mp4 with the US locale.
        val state = Environment.getExternalStorageState()

        if (!state.equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            return null
        }
        val storageDir = File(requireContext().cacheDir, "$DEFAULT_SAVE_DIRECTORY/Videos")
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                Logger.warn("failed to create directory")
                return null
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                .format(Date())
        return File(storageDir.path + File.separator
                + "VID_" + timeStamp + ".mp4")
    }

    /**
     * Resets and releases the recorder, then relocks the camera, but only when a recorder existed.
     * This gives the app back control of the camera after a recording or a failed prepare.
     */
    fun releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder!!.reset()
            mediaRecorder!!.release()
            mediaRecorder = null
            if (camera != null) {
                camera!!.lock()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the capture button's debounced listener, whose lambda refers to this fragment,
        // when the view goes away.
        captureButton.setOnClickListener(null)
    }
}
