package com.prirero.android.activation.thirdpartylogin

import android.widget.CheckBox
import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationThirdPartyLoginFragmentTest {

    @Test
    fun continueSendsTheLoginAndAnAnswerWithoutAccountLeavesThePageReady() {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Partner login")
        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        AppStart.tap("Continue")
        // The stand-in keeps the post and names no account, so the button comes back.
        repeat(50) { if ("Continue" !in AppStart.texts()) AppStart.idle() }

        assertTrue(AppStart.texts().containsAll(listOf("Sign in with your partner account", "Continue")))
    }
}
