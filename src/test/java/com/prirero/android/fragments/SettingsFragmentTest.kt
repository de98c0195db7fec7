package com.prirero.android.fragments

import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /** The app's settings, opened as a script's openappsettings opens them, lead to the event lock's code. */
    @Test
    fun settingsOpenAndEditTheLockCode() {
        AppStart.launchPastLock()
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        AppStart.function(mapOf("method" to "openappsettings"))
        assertEquals(listOf("Event lock"), AppStart.texts())
        // With the app lock set (as a first start asks), the event lock can't be edited.
        AppStart.tap("Event lock")
        assertTrue(AppStart.texts().toString(), "App lock is set, event lock is disabled" in AppStart.texts())
    }
}
