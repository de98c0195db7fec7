package com.prirero.android.eventlist

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads an image from the network into a view, showing the placeholder until (or unless) it
 * arrives.
 */
object ImageLoader {
    @JvmStatic
    fun load(url: String, imageView: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }
}
