package com.prirero.android.models.enums

import android.view.Gravity

/**
 * Horizontal text alignment as the theme documents name it ("left", "center", "right").
 */
enum class TextGravity(val dbString: String, val gravity: Int) {
    LEFT("left", Gravity.START or Gravity.CENTER_VERTICAL),
    CENTER("center", Gravity.CENTER),
    RIGHT("right", Gravity.END or Gravity.CENTER_VERTICAL),
    UNDEFINED("", Gravity.NO_GRAVITY);

    companion object {
        @JvmStatic
        fun fromDbStrig(value: String?): TextGravity =
                values().firstOrNull { it != UNDEFINED && it.dbString.equals(value?.trim(), ignoreCase = true) } ?: UNDEFINED
    }
}
