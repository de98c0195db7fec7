/*
 * Covers the Public login form: which fields enable its button, what a valid submit produces, and
 * the error shown for an email the server cannot use. The two submit tests share submit, which
 * fills email and first name, ticks every checkbox and taps Continue. After that they idle until
 * the expected text shows. One test also fetches over HTTP the mail recorded for the address, from
 * the base URL in the prirero.server system property.
 */
package com.prirero.android.activation.publiclogin

import android.widget.CheckBox
import com.prirero.android.start.AppStart
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationPublicLoginFragmentTest {

    @Test
    fun theConfigsFormIsShownAndEveryFieldIsNeeded() {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Public login")
        assertTrue(AppStart.texts().containsAll(listOf("Public login", "Email", "First name", "Continue")))

        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        // The EditTexts come in view order; the test treats the first as email and the second as
        // first name.
        val fields = AppStart.views().filterIsInstance<android.widget.EditText>()
        fields[0].setText("dana.reyes@example.com")
        // The button state is read only after idling, once the text change has been handled; with
        // only the email set it must stay off.
        AppStart.idle()
        assertFalse(AppStart.byId("button")!!.isEnabled)

        fields[1].setText("Dana")
        AppStart.idle()
        assertTrue(AppStart.byId("button")!!.isEnabled)
    }

    @Test
    fun continueMailsASignInLinkAndShowsTheConfirmation() {
        submit("dana.reyes@example.com")
        repeat(50) { if ("Check your email" !in AppStart.texts()) AppStart.idle() }
        assertTrue(AppStart.texts().containsAll(listOf("Check your email", "Open email", "Send again")))
        assertTrue(AppStart.texts().any { it.endsWith("sent to\n\ndana.reyes@example.com") })

        // The mail the server stand-in sent holds the app's activation link with the event's code.
        val mail = OkHttpClient().newCall(Request.Builder().url(System.getProperty("prirero.server") + "/mail/dana.reyes@example.com").build()).execute().body!!.string()
        assertTrue(mail, "prirero://act?NSM" in mail)
    }

    @Test
    fun anEmailTheServerCannotUseShowsTheActivationError() {
        submit("dana.reyes")
        repeat(50) { if (AppStart.texts().none { "1601" in it }) AppStart.idle() }
        assertTrue(AppStart.texts().toString(), AppStart.texts().any { "1601" in it })
    }

    private fun submit(email: String) {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Public login")
        AppStart.type("email", email)
        AppStart.type("first_name", "Dana")
        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        AppStart.tap("Continue")
    }
}
