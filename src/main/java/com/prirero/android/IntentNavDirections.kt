package com.prirero.android

import android.content.Intent
import android.os.Bundle
import o.`AndroidPopup_androidKt$SimpleStack$1$measure$3`

/**
 * Common helper class to use the nav args which were added to the intent
 */
internal class IntentNavDirections(private val intent: Intent) : `AndroidPopup_androidKt$SimpleStack$1$measure$3` {

    override fun AudioAttributesCompatParcelizer(): Int {
        // Gives -1 when the intent carries no such extra.
        return intent.getIntExtra("NAV_DIRECTIONS_ID", -1)
    }

    override fun read(): Bundle? {
        // Null when the intent carries no bundle extra.
        return intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE")
    }

}
