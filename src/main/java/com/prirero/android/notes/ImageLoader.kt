package com.prirero.android.notes

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.IOException

/** Loads a note's image (a content URI or a URL) with Glide and reports the outcome. */
object ImageLoader {

    interface ImageLoadListener {
        fun onLoadingFailed(e: Exception)
        fun onLoadingComplete(d: Drawable)
    }

    fun load(url: String?, target: ImageView, listener: ImageLoadListener) {
        Glide.with(target).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                listener.onLoadingComplete(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) =
                listener.onLoadingFailed(IOException("Unable to load note image: $url"))

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
