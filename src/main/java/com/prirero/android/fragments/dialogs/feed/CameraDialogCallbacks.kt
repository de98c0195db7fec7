package com.prirero.android.fragments.dialogs.feed

import android.graphics.Bitmap
import android.net.Uri

/** Told by the camera dialog what it captured or picked: an image, or a video with its thumbnail. */
interface CameraDialogCallbacks {
    fun onImageAvailable(uri: Uri)

    fun onVideoAvailable(uri: Uri, thumbnail: Bitmap)
}
