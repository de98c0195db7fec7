/*
 * Video helpers that work from a content Uri. videoSize reads width and height, and both
 * localVideoPath and the Android Q thumbnail path use it. Every method that reads metadata opens a
 * MediaMetadataRetriever and releases it in a finally block, so a read that fails does not leave
 * the retriever open.
 */
package o

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Size

import java.io.File

object VideoFileHelper {

    /**
     * Returns a path to a local media content file associated with [videoUri]
     */
    fun localVideoPath(videoUri: Uri): String? {
        val context = App.get()
        // getExternalFilesDir returns null when external storage is unavailable. File then
        // resolves "PrireRo/Videos" as a relative path.
        val mediaDirectory : File =
            File(
                context.baseContext
                    .getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "PrireRo/Videos")
        val size = videoSize(videoUri)
        // The app's movies directory, the video's dimensions and "file.mp4" are passed on, and a
        // null result gives a null path.
        return _reportMissingRootWS.IconCompatParcelizer(context, videoUri, mediaDirectory.path, "file.mp4", size.width, size.height)
            ?.absolutePath
    }

    fun videoThumbnail(uri: Uri): Bitmap? {
        return try {
            // The path is resolved before the version check but only the pre-Q branch uses it. Any
            // exception in either branch returns null instead of a bitmap.
            val path = UriPathResolver.resolve(App.get(), uri)

            if (DeviceUtils.isAtLeastQ()) {
                val size = videoSize(uri)
                App.get().contentResolver.loadThumbnail(uri, size, null)
            } else {
                @Suppress("DEPRECATION")
                ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
            }
        } catch (ex: Exception) {
            null
        }
    }

    @Throws(Exception::class)
    fun isLongerThan(uri: Uri, millis: Long): Boolean {
        val context = App.get()

        val metaRetriever = MediaMetadataRetriever()
        val duration = try {
            metaRetriever.setDataSource(context, uri)
            // Missing duration metadata throws NullPointerException and non-numeric text throws
            // NumberFormatException. Both reach the caller.
            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } finally {
            metaRetriever.release()
        }

        // The comparison is strict, so a duration of 5000 ms checked against 5000 returns false.
        return duration > millis
    }

    private fun videoSize(videoUri: Uri): Size {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(App.get(), videoUri)
            // Missing dimensions default to "0", so a Uri without video tracks gives Size(0, 0).
            // Non-numeric text throws NumberFormatException.
            val height: String = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
            val width: String = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
            return Size(width.toInt(), height.toInt())
        } finally {
            mediaMetadataRetriever.release()
        }
    }
}
