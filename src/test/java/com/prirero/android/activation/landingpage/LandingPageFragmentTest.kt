package com.prirero.android.activation.landingpage

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandingPageFragmentTest {

    @Test
    fun landingPageShowsAfterTheAppLockAndItsButtonOpensTheActivationList() {
        AppStart.launchPastLock()
        assertTrue(AppStart.texts().containsAll(listOf("Welcome", "Sign in to your event", "Get started")))

        AppStart.tap("Get started")
        assertTrue(AppStart.texts().containsAll(listOf("Choose how to sign in", "Event login", "Email and PIN", "Public login")))
    }
}
