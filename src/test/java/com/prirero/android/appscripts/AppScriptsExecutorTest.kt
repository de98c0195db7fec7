/*
 * Feeds AppScriptsExecutor an events map that holds one alert event. It checks that the dialog's
 * title and message show once the app has idled.
 */
package com.prirero.android.appscripts

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppScriptsExecutorTest {

    @Test
    fun anAlertEventOfAScriptShowsItsDialog() {
        AppStart.launchPastLock()
        // The events list holds maps, each with a method name and its params.
        AppScriptsExecutor().handleEvents(mapOf("events" to listOf(hashMapOf<String, Any?>(
            "method" to "alert", "params" to mapOf("title" to "Doors open", "message" to "Hall A is open now")))))
        AppStart.idle()
        assertTrue(AppStart.texts().containsAll(listOf("Doors open", "Hall A is open now")))
    }
}
