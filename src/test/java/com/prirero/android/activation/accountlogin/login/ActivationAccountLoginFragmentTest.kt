package com.prirero.android.activation.accountlogin.login

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationAccountLoginFragmentTest {

    @Test
    fun anEmailWithoutAnAccountOnTheServerLeadsToCreatingOne() {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Account login")
        AppStart.tap("Log in with a password")
        AppStart.type("emailTextInput", "new@example.com")
        AppStart.tap("Continue")
        // The server stand-in is asked whether the account exists.
        repeat(50) { if ("Create account" !in AppStart.texts()) AppStart.idle() }

        assertTrue(AppStart.texts().containsAll(listOf("Create account", "The passwords must match")))
    }
}
