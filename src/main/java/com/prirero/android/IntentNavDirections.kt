package com.prirero.android

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Common helper class to use the nav args which were added to the intent
 */
internal class IntentNavDirections(private val intent: Intent) : NavDirections {

    override fun getActionId(): Int {
        // Gives -1 when the intent carries no such extra.
        return intent.getIntExtra("NAV_DIRECTIONS_ID", -1)
    }

    override fun getArguments(): Bundle {
        // Empty when the intent carries no bundle extra.
        return intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE") ?: Bundle()
    }

}
