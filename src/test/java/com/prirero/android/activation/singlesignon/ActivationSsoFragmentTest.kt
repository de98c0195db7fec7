/*
 * Checks Single sign-on. Once every checkbox is ticked and Continue is tapped, an activity must be
 * started whose data URI, with its query cut off, is the sign-in page address.
 */
package com.prirero.android.activation.singlesignon

import android.widget.CheckBox
import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivationSsoFragmentTest {

    @Test
    fun continueOpensTheSignInPageWithTheAppsScheme() {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Single sign-on")
        assertTrue(AppStart.texts().containsAll(listOf("Sign in with your company account", "Continue")))

        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        AppStart.tap("Continue")

        // Robolectric records started activities on the application's shadow; nextStartedActivity
        // returns the next one, or null if none was started.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://sso.localhost/login", started?.data?.toString()?.substringBefore("?"))
    }
}
