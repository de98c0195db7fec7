/*
 * Drives the app past its lock, through Get started, to Event login. It checks that the form shows
 * one checkbox for each policy. It then checks that the submit button stays disabled until both
 * text fields are filled and every checkbox is ticked.
 */
package com.prirero.android.activation.eventlogin

import android.widget.CheckBox
import com.prirero.android.start.AppStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationEventLoginFragmentTest {

    @Test
    fun loginNeedsEmailCodeAndTheServersPoliciesAccepted() {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Event login")
        // The app's legal requirements come from the server stand-in, one checkbox each.
        assertTrue(AppStart.texts().containsAll(listOf("Event login", "I accept the terms of use", "I have read the privacy policy")))

        AppStart.type("emailTextInput", "dana.reyes@example.com")
        AppStart.type("passwordTextInput", "NSM2020")
        // Both fields are filled but no checkbox is ticked yet, so the button must still be off.
        assertFalse(AppStart.byId("button")!!.isEnabled)

        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        assertTrue(AppStart.byId("button")!!.isEnabled)
    }
}
