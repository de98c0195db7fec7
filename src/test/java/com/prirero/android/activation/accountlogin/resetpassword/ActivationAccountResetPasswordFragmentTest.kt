/*
 * Registers an account directly over HTTP, then asks for a password reset through the login
 * screens. It reads the reset link from the mail endpoint and hands the link to the activity as a
 * VIEW intent. After a new password is saved, signing in with it must return 200.
 */
package com.prirero.android.activation.accountlogin.resetpassword

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
class ActivationAccountResetPasswordFragmentTest {

    /**
     * Posts JSON to the server named by the prirero.server property and returns the raw response.
     * Callers read only its status code.
     */
    private fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(System.getProperty("prirero.server") + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute()

    @Test
    fun aForgottenPasswordIsResetThroughTheMailedLink() {
        val activity = AppStart.launchPastLock()
        // The signup comes before any screen is touched, so the email is already known to the
        // server when the login flow looks it up.
        post("/account/signup", """{"email":"kim.ode@example.com","password":"old-password"}""")
        // Forgot password: the recovery page asks the server stand-in to mail a reset link.
        AppStart.tap("Get started")
        AppStart.tap("Account login")
        AppStart.tap("Log in with a password")
        AppStart.type("emailTextInput", "kim.ode@example.com")
        AppStart.tap("Continue")
        // Idles until the forgot-password view exists, at most 50 times.
        repeat(50) { if (AppStart.byId("forgotPasswordTextView") == null) AppStart.idle() }
        AppStart.tap("forgotPasswordTextView")
        AppStart.type("emailTextInput", "kim.ode@example.com")
        AppStart.tap("button")
        // No text is awaited here. The 30 idles give the reset request time to reach the server
        // before the mail is read.
        repeat(30) { AppStart.idle() }
        val mail = OkHttpClient().newCall(Request.Builder().url(System.getProperty("prirero.server") + "/mail/kim.ode@example.com").build()).execute().body!!.string()
        // The link is the first "link" string value in the mail body. find returns null when there
        // is none, and !! then throws.
        val link = Regex("\"link\":\"([^\"]+)\"").find(mail)!!.groupValues[1]

        // The user opens the link from the mail: Android hands it to the running activity.
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // Idling lets the screen opened by the link settle before its texts are read.
        AppStart.idle()
        assertTrue(AppStart.texts().containsAll(listOf("New password", "Save password")))
        AppStart.type("passwordTextInput", "new-password")
        AppStart.type("passwordConfirmTextInput", "new-password")
        AppStart.tap("button")
        repeat(50) { AppStart.idle() }
        // The save counts as finished once "Save password" is gone from the screen.
        assertTrue("Save password" !in AppStart.texts())

        // Only the new password is tried here.
        assertEquals(200, post("/account/signin", """{"email":"kim.ode@example.com","password":"new-password"}""").code)
    }
}
