package com.prirero.android.utils

import android.content.res.Configuration
import androidx.fragment.app.Fragment

object UiUtils {
    /** Whether the fragment's screen is wider than tall. */
    fun Fragment.isInLandscape(): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
