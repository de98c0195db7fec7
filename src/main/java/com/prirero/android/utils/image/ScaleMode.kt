package com.prirero.android.utils.image

import android.widget.ImageView

/**
 * An image scale mode as the documents name it, with the ImageView scale type that shows it.
 */
enum class ScaleMode(val dbString: String, @JvmField val scaleType: ImageView.ScaleType) {
    ASPECT_FIT("aspect_fit", ImageView.ScaleType.FIT_CENTER),
    ASPECT_FILL("aspect_fill", ImageView.ScaleType.CENTER_CROP),
    FILL("fill", ImageView.ScaleType.FIT_XY),
    CENTER("center", ImageView.ScaleType.CENTER);

    companion object {
        /** Parses a mode by name; an unknown or empty value fits the image inside its view. */
        @JvmStatic
        fun parse(value: String?): ScaleMode =
                values().firstOrNull { it.dbString.equals(value?.trim(), ignoreCase = true) } ?: ASPECT_FIT
    }
}
