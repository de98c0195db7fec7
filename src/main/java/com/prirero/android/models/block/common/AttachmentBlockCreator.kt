/*
 * Builds and runs a form block that lets the user attach one photo or video, taken with the camera
 * dialog or picked from the gallery. The block switches between a picker layout and a preview
 * layout. Each chosen image is loaded, re-encoded as JPEG into the cache off the main thread, and
 * shown. Each video is handed to a looping PlaybackController. The view holder keeps the
 * attachment state and turns it into the map returned as the block's input value. The isVideoPost
 * flag decides whether that map describes the image or the video.
 */
package com.prirero.android.models.block.common

import kotlinx.coroutines.Dispatchers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.fasterxml.jackson.databind.JsonNode
import com.google.android.gms.common.util.IOUtils
import com.grainger.nssm2020.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CameraDialogCallbacks
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator

import java.io.ByteArrayInputStream
import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o.TemplateRenderer
import androidx.fragment.app.FragmentManager
import o.TranslationLookup
import o.Logger
import o.UriPathResolver
import o.ViewExtensions
import o.ViewExtensions.Companion.findViewActivity
import o.ViewExtensions.Companion.setOnDebouncedClick
import o.PlaybackController
import o.VideoFileHelper
import o.VideoPlayerView as maybeDirty
import o.GlideImageLoader
import androidx.appcompat.app.AlertDialog
import android.widget.ImageView as performMenuItemShortcut
import o.CameraHelper
import o.AppComponents
import o.App

/**
 * Keeps the picked image URI and the current playback controller beside the view holder. Both are
 * reset when the user removes the attachment.
 */
class AttachmentBlockCreator : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {
    /**
     * Set by the camera, gallery and restore paths before the image is processed. It is copied
     * into the view holder only once placePreviewImage has run, and the url getter falls back to
     * it when the content has no url.
     */
    private var imageUri: Uri? = null
    /**
     * Replaced on every placePreviewVideo call. It is resumed and paused with the block's
     * visibility, and released only by the video remove button.
     */
    private var controller: PlaybackController? = null

    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val mPickerLayout: RelativeLayout = blockView.findViewById(R.id.rlPicker)
        val mPreviewLayout: LinearLayout = blockView.findViewById(R.id.llPreview)
        val rlGallery: RelativeLayout = blockView.findViewById(R.id.rlGallery)
        val rlCamera: RelativeLayout = blockView.findViewById(R.id.rlCamera)
        val mGalleryIcon: performMenuItemShortcut = blockView.findViewById(R.id.ivGallery)
        val mCameraIcon: performMenuItemShortcut = blockView.findViewById(R.id.ivCamera)
        val mImage: performMenuItemShortcut = blockView.findViewById(R.id.ivImage)
        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)
        val playerView: maybeDirty = blockView.findViewById(R.id.pvVideo)
        /**
         * Written only by placePreviewImage and cleared by clearPreviewStatus. Together with
         * videoUri and videoThumbnail, it is what getBundleToRestore saves.
         */
        var imageUri: Uri? = null
        /**
         * Chooses which map getInputValue builds. It is set true by both video paths and false by
         * the camera image callback and clearPreviewStatus.
         */
        var isVideoPost: Boolean = false
        var videoUri: Uri? = null
        var videoThumbnail: Bitmap? = null

        /**
         * Delegates to videoInput or imageInput by isVideoPost, so an empty map comes back when
         * the chosen kind has no data.
         */
        override fun getInputValue(): Any
            {
                return if (isVideoPost) {
                    videoInput
                } else {
                    imageInput
                }
            }

        /**
         * Gives an empty map unless the image view has a drawable and a non-empty tag. The tag is
         * the cached JPEG path that only placePreviewImage sets, so a preview shown from a url
         * alone yields an empty map.
         */
        private val imageInput: Any
            get() {
                val tag: Any? = mImage.getTag()
                return if (mImage.getDrawable() != null && tag != null && tag.toString().isNotEmpty()) {
                    val bitmap: Bitmap = (mImage.getDrawable() as BitmapDrawable).bitmap
                    generateImageInputParams(bitmap, mImage.getTag().toString())
                } else HashMap<String, Any>()
            }

        /**
         * With no thumbnail the result is an empty map. Otherwise every size in the result comes
         * from the thumbnail's dimensions, not from the video file.
         */
        private val videoInput: Any get() = if (this.videoThumbnail == null) HashMap<String, Any>() else {
            val params: HashMap<String, Any> = HashMap<String, Any>()

            val width: Int = this.videoThumbnail!!.getWidth()
            val height: Int = this.videoThumbnail!!.getHeight()
            val ratio: Double = width.toDouble() / height
            // The longer side is scaled to 1200, keeping the aspect ratio
            var targetHeight: Int = 1200
            val targetWidth: Int
            // For a 1920x1080 thumbnail, ratio is about 1.778, so the else branch gives height
            // (1200 / 1.778).toInt() = 675 and width 1200. For 1080x1920, the ratio is 0.5625,
            // giving width 675 and height 1200. A square 1000x1000 also takes the else branch and
            // comes out as 1200x1200.
            if (height > width) {
                targetWidth = (1200 * ratio).toInt()
            } else {
                targetHeight = (1200 / ratio).toInt()
                targetWidth = 1200
            }

            var thumbnailData: String = ""
            // A failure to encode or cache the thumbnail is reported and leaves data empty, but
            // the thumbnail entry is still added below.
            try {
                val thumbnailBytes: ByteArray = CameraHelper.toJpegStream(this.videoThumbnail!!).toByteArray()
                thumbnailData = CameraHelper.saveImageToCache(ByteArrayInputStream(thumbnailBytes), "video_thumbnail.jpg")
            } catch (e: Exception) {
                Logger.report(e)
                thumbnailData = ""
            }

            // The thumbnail and the video entry share the same target width and height computed
            // above.
            val thumbnail: HashMap<String, Any> = HashMap<String, Any>()
            thumbnail["contentType"] = "image/jpeg"
            thumbnail["data"] = thumbnailData
            val thumbnailSize: HashMap<String, Any> = HashMap<String, Any>()
            thumbnailSize["height"] = targetHeight
            thumbnailSize["width"] = targetWidth
            thumbnail["size"] = thumbnailSize
            params["thumbnail"] = thumbnail
            // Exceptions here are reported and swallowed, so the map may lack the video keys while
            // still holding the thumbnail.
            try {
                params["data"] = this.videoUri.toString()
                params["contentType"] = "video/mp4"
                val size: HashMap<String, Any> = HashMap<String, Any>()
                size["height"] = targetHeight
                size["width"] = targetWidth
                params["size"] = size
            } catch (e: Exception) {
                Logger.report(e)
            }
            params
        }

        /**
         * Uses the keys image_height and image_width for the size map, unlike the height and width
         * keys the video map uses. The dimensions are those of the bitmap currently in the image
         * view.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> {
            val params: HashMap<String, Any> = HashMap<String, Any>()
            params.put("contentType", "image/jpeg")
            params.put("data", savedImagePath)

            val imageResolution: HashMap<String, Any> = HashMap<String, Any>()
            imageResolution.put("image_height", (bitmap.getHeight()))
            imageResolution.put("image_width", (bitmap.getWidth()))
            params.put("size", imageResolution)
            return params
        }

        /**
         * Always 0 for this block.
         */
        override val blockTitleId: Int
            get() = 0
    }

    /**
     * Resumes the current video, if one exists, whenever the block becomes visible again.
     */
    override fun onBlockVisible() {
        super.onBlockVisible()
        resumeVideoEventually()
    }

    private fun resumeVideoEventually() {
        if (controller != null) {
            controller!!.play()
        }
    }

    /**
     * Pauses the current video, if one exists, while the block is hidden.
     */
    override fun onBlockHidden() {
        super.onBlockHidden()
        pauseVideoEventually()
    }

    private fun pauseVideoEventually() {
        if (controller != null) {
            controller!!.pause()
        }
    }

    private var compressingVideoDialog: CompressingVideoDialog? = null

    /**
     * Starts in preview mode when the content already has a url or an image URI was picked;
     * otherwise it shows the picker.
     */
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()

        if (TextUtils.isEmpty(this.url)) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }
        return this
    }

    /**
     * The content's own url wins; imageUri is used only when that url is null.
     */
    private val url: String?
        get() {
            var url: String? = this.blockContent!!.url
            if (url == null && this.imageUri != null) {
                url = this.imageUri.toString()
            }
            return url
        }

    /**
     * Shows the picker, reloads the optional gallery and camera icons, and wires both entry
     * points. It runs again after every removal or failed image load.
     */
    private fun setPickerMode() {
        viewHolder!!.mPickerLayout.visibility = View.VISIBLE
        viewHolder!!.mPreviewLayout.visibility = View.GONE

        // Each icon URL goes through optionalRender, and an empty result leaves the icon view as
        // it is.
        var iconUrl = optionalRender(blockContent!!.galleryIconUrl)
        if (!TextUtils.isEmpty(iconUrl)) {
            GlideImageLoader.AudioAttributesCompatParcelizer(iconUrl, viewHolder!!.mGalleryIcon)
        }

        iconUrl = optionalRender(blockContent!!.cameraIconUrl)
        if (!TextUtils.isEmpty(iconUrl)) {
            GlideImageLoader.AudioAttributesCompatParcelizer(iconUrl, viewHolder!!.mCameraIcon)
        }

        // Resolves the theme's borderless selectable background so both picker tiles get the same
        // touch feedback.
        val value: TypedValue = TypedValue()
        viewHolder!!.blockView.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, value, true)
        viewHolder!!.rlGallery.setBackgroundResource(value.resourceId)
        viewHolder!!.rlCamera.setBackgroundResource(value.resourceId)

        // The camera entry appears only when the device reports at least one camera. Its clicks
        // are debounced for 2000 ms, and any exception while opening it is reported instead of
        // thrown.
        if (Camera.getNumberOfCameras() > 0) {
            viewHolder!!.rlCamera.visibility = View.VISIBLE
            viewHolder!!.rlCamera.setOnDebouncedClick(2000L) {
                try {
                    (FragmentManager.findFragment<BlocksNavFragment>(viewHolder!!.itemView))
                            .requestCameraPermission {
                                val args: Bundle = Bundle()
                                // Computes the on-screen centre of the camera tile for the dialog.
                                // A tile at (100, 500) measuring 200x80 gives (200, 540).
                                val eventCoordinates = IntArray(2)
                                viewHolder!!.rlCamera.getLocationOnScreen(eventCoordinates)
                                eventCoordinates[0] += viewHolder!!.rlCamera.measuredWidth / 2
                                eventCoordinates[1] += viewHolder!!.rlCamera.measuredHeight / 2
                                args.putInt("FeedCameraDialogFragment#EVENT_X", eventCoordinates[0])
                                args.putInt("FeedCameraDialogFragment#EVENT_Y", eventCoordinates[1])
                                // The dialog receives the maximum recording length and the
                                // supported media types straight from the block content.
                                args.putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", this.blockContent!!.videoMaxLength)
                                args.putStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG", this.blockContent!!.supportedTypes)

                                val activity: PrireRoActivity = viewHolder!!.itemView.findViewActivity()!!
                                // A bitmap of the whole window's root view is passed to the dialog
                                // as its background.
                                args.putParcelable("CameraDialogFragment#ClippingBackground", CameraHelper.viewToBitmap(activity.window.decorView.rootView))

                                val dialog: CameraDialogFragment = CameraDialogFragment()
                                dialog.setArguments(args)
                                dialog.setCameraDialogCallbacks(object : CameraDialogCallbacks {
                                    // A camera photo switches the block back to image mode and
                                    // goes through the same processing path as a gallery pick.
                                    override fun onImageAvailable(uri: Uri) {
                                        viewHolder!!.isVideoPost = false
                                        this@AttachmentBlockCreator.imageUri = uri
                                        this@AttachmentBlockCreator.showPreviewImage(uri)
                                    }

                                    // The thumbnail comes from the camera dialog itself, and the
                                    // video is played from the URI's path.
                                    override fun onVideoAvailable(uri: Uri, thumbnail: Bitmap) {
                                        viewHolder!!.isVideoPost = true
                                        viewHolder!!.videoUri = uri
                                        viewHolder!!.videoThumbnail = thumbnail
                                        this@AttachmentBlockCreator.placePreviewVideo(uri.path)
                                    }
                                })
                                dialog.show(activity.getSupportFragmentManager(), "FeedCameraDialog")
                            }
                } catch (e: Exception) {
                    Logger.report(e)
                }
            }
        } else {
            viewHolder!!.rlCamera.visibility = View.GONE
        }
        // The gallery tile has a plain click listener, with no debounce.
        viewHolder!!.rlGallery.setOnClickListener(View.OnClickListener { requestImageFromGallery() })
    }

    /**
     * Asks the hosting BlocksNavFragment for a gallery image. A null result still overwrites
     * imageUri, but nothing else changes. Failures to find the fragment are reported.
     */
    fun requestImageFromGallery() {
        try {
            (FragmentManager.findFragment<BlocksNavFragment>(viewHolder!!.itemView))
                    .requestImageFromGallery { uri: Uri? ->
                        this@AttachmentBlockCreator.imageUri = uri
                        if (imageUri != null) {
                            this@AttachmentBlockCreator.showPreviewImage(imageUri!!)
                        }
                    }
        } catch (e: Exception) {
            Logger.report(e)
        }
    }

    /**
     * Saves only view-holder state, so an image counts only after placePreviewImage has run. Null
     * values are stored as null entries.
     */
    override fun getBundleToRestore(): Bundle? {
        val bundle: Bundle = Bundle()
        bundle.putParcelable("imageUri", viewHolder!!.imageUri)
        bundle.putParcelable("videoUri", viewHolder!!.videoUri)
        bundle.putParcelable("videoThumbnail", viewHolder!!.videoThumbnail)
        return bundle
    }

    /**
     * Reads the sub-bundle stored under "blocks_nav_" plus blockInputKey. A saved image is
     * reprocessed from its URI, while a saved video reuses the saved thumbnail and plays its
     * encoded path. When both URIs are present, the video runs last.
     */
    override fun restoreFromBundle(bundle: Bundle) {
        val bundleForCurrentField: Bundle? = bundle.getBundle("blocks_nav_" + blockInputKey)
        if (bundleForCurrentField != null) {
            val imageUri: Uri? = bundleForCurrentField.getParcelable("imageUri")
            if (imageUri != null) {
                this.imageUri = imageUri
                showPreviewImage(imageUri)
            }

            val videoUri: Uri? = bundleForCurrentField.getParcelable("videoUri")
            if (videoUri != null) {
                viewHolder!!.videoThumbnail = bundleForCurrentField.getParcelable("videoThumbnail")
                placePreviewVideo(videoUri.getEncodedPath())
            }
        }
    }

    /**
     * The bitmap is loaded on the calling thread. The coroutine then resolves the real path,
     * re-encodes the bitmap as JPEG and saves it to the cache under the resolved path's last
     * segment, all on Dispatchers.IO. Only after that work returns does placePreviewImage run with
     * the cached file path.
     */
    fun showPreviewImage(imageUri: Uri) {
        val rawBitmap = CameraHelper.loadBitmap(
                App.get().getContentResolver(), imageUri, true)

        // Any failure in the coroutine is reported and shown as a dialog. Try again forgets the
        // picked URI and returns to the picker, while dismiss leaves the view unchanged.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->
            Logger.report(throwable)
            val resources: TranslationLookup = AppComponents.translator
            AlertDialog.Builder(viewHolder!!.blockView.context)
                    .setMessage(resources.translate("camera_nav.image_format_not_supported"))
                    .setPositiveButton(resources.translate("general.try_again")) { _, _ ->
                        this@AttachmentBlockCreator.imageUri = null
                        setPickerMode()
                    }
                    .setNegativeButton(resources.translate("general.dismiss")) { _, _ -> }
                    .show()
        }
        AppComponents.scope.launch(coroutineExceptionHandler) {
            val compressedImagePath = withContext(Dispatchers.IO) {
                val realPath = UriPathResolver.resolve(App.get(), imageUri)
                val stream = CameraHelper.toJpegStream(rawBitmap)
                val imageBytes: ByteArray = stream.toByteArray()
                IOUtils.closeQuietly(stream)
                CameraHelper.saveImageToCache(ByteArrayInputStream(imageBytes),
                        Uri.parse(realPath).lastPathSegment)
            }
            placePreviewImage(compressedImagePath)
        }
    }

    /**
     * The cached file's path becomes the image tag that imageInput checks. decodeFile gives null
     * for an unreadable file, which leaves the image view without a drawable.
     */
    fun placePreviewImage(compressedImagePath: String) {
        val bitmap: Bitmap? = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder!!.mImage.setImageBitmap(bitmap)
        viewHolder!!.mImage.setTag(compressedImagePath)
        viewHolder!!.imageUri = this.imageUri
    }

    /**
     * Shows the preview layout, loads the url into the image view when it renders non-empty, and
     * labels the remove button with the photo-specific text.
     */
    private fun setImagePreviewMode() {
        viewHolder!!.mPickerLayout.visibility = View.GONE
        viewHolder!!.mPreviewLayout.visibility = View.VISIBLE
        val url: String? = this.url
        if (url != null) {
            val imageUri = optionalRender(url)
            if (!TextUtils.isEmpty(imageUri)) {
                GlideImageLoader.AudioAttributesCompatParcelizer(imageUri, viewHolder!!.mImage)
            }
        }
        viewHolder!!.mRemoveBtn.setText(optionalRender(getRemoveImageLabel(blockContent!!)))
        // Removing clears all attachment state before showing the picker, so getInputValue then
        // returns an empty map.
        viewHolder!!.mRemoveBtn.setOnClickListener() { view: View? ->
            clearPreviewStatus()
            setPickerMode()
        }
    }

    private fun showPreviewVideo(uri: Uri) {
        if (VideoFileHelper.isLongerThan(uri, videoMaxLengthInMillis)) {
            Toast.makeText(App.get(), "Video cannot last more than " + blockContent!!.videoMaxLength + " sec",
                    Toast.LENGTH_SHORT).show()
        } else {
            showCompressingVideoDialog()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->
                Logger.report(throwable)
                Toast.makeText(App.get(), "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
                dismissCompressingVideoDialog()
            }
            AppComponents.scope.launch(coroutineExceptionHandler) {
                val path: String? = withContext(Dispatchers.IO) {
                    prepareVideo(uri)
                }
                if (path != null) {
                    placePreviewVideo(path)
                }
                // Close dialog
                dismissCompressingVideoDialog()
            }
        }
    }

    private val videoMaxLengthInMillis: Long
        get() {
            return blockContent!!.videoMaxLength * 1000L
        }

    private fun showCompressingVideoDialog() {
        compressingVideoDialog = CompressingVideoDialog.newInstance()
        val activity: PrireRoActivity? = viewHolder!!.itemView.findViewActivity()
        compressingVideoDialog!!.showNow(activity!!.getSupportFragmentManager(), "FeedCompressVideoDialog")
    }

    fun dismissCompressingVideoDialog() {
        if (compressingVideoDialog != null) {
            compressingVideoDialog!!.dismiss()
        }
    }

    fun prepareVideo(uri: Uri): String? {
        viewHolder!!.videoThumbnail = VideoFileHelper.videoThumbnail(uri)
        return VideoFileHelper.localVideoPath(uri)
    }

    /**
     * Switches to video mode and starts a new looping controller on the given path. A null path
     * makes the !! throw before playback starts.
     */
    fun placePreviewVideo(path: String?) {
        viewHolder!!.isVideoPost = true
        viewHolder!!.videoUri = Uri.parse(path)
        controller = PlaybackController(App.get(), AppComponents.scope, AppComponents.okHttpClient)
        controller!!.play(path!!)
        controller!!.setRepeat(true)
        // The player view is bound to the new controller's player through the extension at the
        // bottom of this file.
        viewHolder!!.playerView.setController(controller)
        setVideoPreviewMode()
    }

    /**
     * Same layout switch as the image preview, but the remove button uses the video label.
     */
    private fun setVideoPreviewMode() {
        viewHolder!!.mPickerLayout.visibility = View.GONE
        viewHolder!!.mPreviewLayout.visibility = View.VISIBLE
        viewHolder!!.mRemoveBtn.setText(optionalRender(getRemoveVideoLabel(blockContent!!)))
        // The player is released before the state is cleared, so playback stops as the picker
        // returns.
        viewHolder!!.mRemoveBtn.setOnClickListener() { view ->
            releaseExoVideoPlayer()
            clearPreviewStatus()
            setPickerMode()
        }
    }

    private fun releaseExoVideoPlayer() {
        if (controller != null) {
            controller!!.release()
        }
    }

    /**
     * Resets both the creator and view-holder copies of the attachment, and nulls the content url
     * so the url getter no longer forces preview mode.
     */
    private fun clearPreviewStatus() {
        viewHolder!!.mImage.setImageDrawable(null)
        blockContent!!.url = null
        this.imageUri = null
        viewHolder!!.isVideoPost = false
        viewHolder!!.videoThumbnail = null
        viewHolder!!.imageUri = null
        viewHolder!!.videoUri = null
    }

    /**
     * Falls back to the generic remove label when the photo-specific one is empty.
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removePhotoLabel.isEmpty()) attachmentContent.removeLabel else attachmentContent.removePhotoLabel
    }

    /**
     * Falls back to the generic remove label when the video-specific one is empty.
     */
    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removeVideoLabel.isEmpty()) attachmentContent.removeLabel else attachmentContent.removeVideoLabel
    }

    /**
     * Applies optional block directives to the remove button. The label color is rendered as a
     * template against renderValues before parsing. Gravity "center" maps to CENTER_HORIZONTAL and
     * "right" to RIGHT, while any other value, including "left", maps to LEFT.
     */
    override fun themeBlockView(): AttachmentBlockCreator {
        val directives: JsonNode = getBlockDirectives()
        if (directives.has(THEME_LABEL_COLOR)) {
            viewHolder!!.mRemoveBtn.setTextColor(
                    (ThemeHelper.instanceSync.parseColorOrNull(
                            TemplateRenderer.render(directives.path(THEME_LABEL_COLOR).asText(), renderValues)))!!)
        }
        if (directives.has(THEME_BUTTON_GRAVITY)) {
            val buttonGravity: String? = directives.path(THEME_BUTTON_GRAVITY).asText()
            val buttonLayoutParams: LinearLayout.LayoutParams = viewHolder!!.mRemoveBtn.layoutParams as LinearLayout.LayoutParams
            when (buttonGravity) {
                "center" -> buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                "right" -> buttonLayoutParams.gravity = Gravity.RIGHT
                else -> buttonLayoutParams.gravity = Gravity.LEFT
            }
            viewHolder!!.mRemoveBtn.setLayoutParams(buttonLayoutParams)
        }
        return this
    }

    companion object {
        /**
         * Directive keys read by themeBlockView from the block directives.
         */
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
        private const val THEME_LABEL_COLOR = "color_label"
    }
}

/** Shows the controller's player in the attachment's player view; null shows none. */
private fun maybeDirty.setController(controller: PlaybackController?) {
    player = controller?.player
}
