package com.prirero.android.helpers

import android.graphics.Color
import com.prirero.android.start.AppStart
import o.AppComponents
import o.EventActivator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContrastModeTest {

    @Test
    fun anEventsDarkThemeTakesOverTheBundledColours() {
        AppStart.launchPastLock()
        // The bundled theme's title colour (assets/theme.json) until an event brings its own.
        assertEquals(Color.WHITE, Themer.getColorPrimary())

        val bundled = ThemeHelper.obtainInstance().theme
        try {
            // What the sync does with the event's theme.
            EventActivator.read(mapOf("appearance" to "dark", "primary_color" to "#123456"))

            assertEquals(ContrastModeHelper.Appearance.Dark, AppComponents.contrastModeHelper.appearance)
            assertEquals(0xFF123456.toInt(), Themer.getColorPrimary())
        } finally {
            // The helpers live as long as the test JVM: the next tests start from the bundled theme.
            ThemeHelper.obtainInstance().theme = bundled
            AppComponents.contrastModeHelper.apply { appearance = ContrastModeHelper.Appearance.Default; primary = null }
            Themer.clearCache()
        }
    }
}
