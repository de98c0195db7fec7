package com.prirero.android.models.enums

import android.widget.RelativeLayout

/**
 * Vertical alignment as the theme documents name it, with the RelativeLayout rule that applies it.
 */
enum class VerticalGravity(val dbString: String, val alignmentRule: Int) {
    TOP("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    BOTTOM("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);

    companion object {
        /** An unknown or empty value centres. */
        @JvmStatic
        fun fromDbStrig(value: String?): VerticalGravity =
                values().firstOrNull { it.dbString.equals(value?.trim(), ignoreCase = true) } ?: CENTER
    }
}
