package com.prirero.android.fragments.dialogs.feed;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Receives what the camera dialog captured: a saved photo, or a recorded video with its thumbnail.
 * The dialog passes the photo's Uri even when saving it to the media store gave none.
 */
public interface CameraDialogCallbacks {
    void onImageAvailable(Uri uri);

    void onVideoAvailable(Uri uri, Bitmap thumbnail);
}
