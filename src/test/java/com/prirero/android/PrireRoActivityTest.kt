package com.prirero.android

import androidx.test.platform.app.InstrumentationRegistry
import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrireRoActivityTest {

    /**
     * A screen a script opens while the app is in the background comes back to the activity as an
     * intent with its nav directions, and shows when the activity takes that intent.
     */
    @Test
    fun screenOpenedInTheBackgroundShowsOnReturn() {
        val activity = AppStart.launchPastLock()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(activity)
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "later", "navtype" to "blocks_nav", "title" to "Later",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("id" to "b1", "type" to "text", "data" to mapOf("content" to mapOf("title" to "Welcome back", "body" to "Opened while away")))
            ))
        )))
        assertTrue(AppStart.texts().toString(), "Welcome back" !in AppStart.texts())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        instrumentation.callActivityOnResume(activity)
        instrumentation.callActivityOnNewIntent(activity, intent)
        AppStart.idle()
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Welcome back", "Opened while away")))
    }
}
