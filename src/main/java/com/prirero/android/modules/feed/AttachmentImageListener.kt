/*
 * Shows a loaded attachment image in the given icon view, hiding the view when loading fails and
 * otherwise setting the loaded drawable as a bitmap.
 */
package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import o.CameraHelper as DrawableConverter
import o.GlideImageLoader.AudioAttributesCompatParcelizer as SimpleLoadingListener

internal class AttachmentImageListener(
        private val attachmentIcon: ImageView
) : SimpleLoadingListener() {
    override fun onLoadingFailed(e: Exception?) {
        // GONE rather than INVISIBLE, so a failed icon takes up no layout space.
        attachmentIcon.visibility = View.GONE
    }

    override fun onLoadingComplete(resource: Drawable?) {
        attachmentIcon.setImageBitmap(DrawableConverter.drawableToBitmap(resource))
    }
}
