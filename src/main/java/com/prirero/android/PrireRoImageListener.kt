package com.prirero.android

import android.graphics.drawable.Drawable
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import o.Logger
import o.CameraHelper
import o.InAppNotificationContract
import o.GlideImageLoader

/**
 * Passes the loaded image, or null when loading failed, on together with the notification style
 */
internal class PrireRoImageListener(private val imageLoader: InAppNotificationContract.Builder, private val style: InAppNotificationStyle) : GlideImageLoader.AudioAttributesCompatParcelizer() {

    override fun onLoadingFailed(e: Exception?) {
        // Super runs first, then the failure is forwarded as a null image with the style.
        super.onLoadingFailed(e)
        try {
            // Exceptions from this chained call are caught here, so they never leave the listener
            // callback.
            imageLoader.withStyle(null, style).reset()
        } catch (exception: Exception) {
            // Only report the error instead of rethrowing it
            Logger.report(exception)
        }
    }

    override fun onLoadingComplete(loadedImage: Drawable?) {
        super.onLoadingComplete(loadedImage)
        try {
            // The drawable, which may be null, goes through
            // CameraHelper.drawableToBitmap before being passed on
            // with the style.
            imageLoader.withStyle(CameraHelper.drawableToBitmap(loadedImage), style).reset()
        } catch (exception: Exception) {
            // Handled the same way as on the failure path, with no rethrow.
            Logger.report(exception)
        }
    }
}
