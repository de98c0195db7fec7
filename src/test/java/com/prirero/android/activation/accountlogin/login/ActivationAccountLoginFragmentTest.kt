/*
 * Walks the password login flow for an email that has no account, continues through account
 * creation, and then checks over HTTP that the new credentials sign in. Screen steps find views
 * through AppStart's helpers, by visible text or by view id. The server address comes from the
 * prirero.server system property.
 */
package com.prirero.android.activation.accountlogin.login

import android.widget.CheckBox
import com.prirero.android.start.AppStart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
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

        // The loop above keeps idling until the text appears, at most 50 times. If the text never
        // shows, this assert fails.
        assertTrue(AppStart.texts().containsAll(listOf("Create account", "The passwords must match")))

        // Every checkbox on the screen is clicked once.
        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        AppStart.type("passwordTextInput", "s3cret-pass")
        AppStart.type("passwordConfirmTextInput", "s3cret-pass")
        AppStart.tap("button")
        repeat(50) { if ("Account created" !in AppStart.texts()) AppStart.idle() }
        assertTrue(AppStart.texts().containsAll(listOf("Account created", "Open email")))
        // The server stand-in now signs the account in with that password.
        val signIn = """{"email":"new@example.com","password":"s3cret-pass"}""".toRequestBody("application/json".toMediaType())
        // A 200 from signin shows that the server stored the account with the typed password, not
        // just that the screen reported success.
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(System.getProperty("prirero.server") + "/account/signin").post(signIn).build()).execute().code)
    }
}
