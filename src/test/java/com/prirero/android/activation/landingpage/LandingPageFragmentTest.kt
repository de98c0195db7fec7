/*
 * Checks the landing page that follows the app lock. Its Get started button leads to the list of
 * sign-in choices. Its Open source entry lists the bundled components, shows a licence in a web
 * view and closes from the toolbar. Both tests start with launchPastLock and then act only by
 * tapping visible text, ids or views.
 */
package com.prirero.android.activation.landingpage

import android.webkit.WebView
import android.widget.ImageButton
import com.prirero.android.start.AppStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingPageFragmentTest {

    @Test
    fun landingPageShowsAfterTheAppLockAndItsButtonOpensTheActivationList() {
        AppStart.launchPastLock()
        assertTrue(AppStart.texts().containsAll(listOf("Welcome", "Sign in to your event", "Get started")))

        AppStart.tap("Get started")
        assertTrue(AppStart.texts().containsAll(listOf("Choose how to sign in", "Event login", "Email and PIN", "Public login")))
    }

    /** Open source lists the bundled components; a tap shows one's licence; the toolbar's close button, in the window, closes it. */
    @Test
    fun openSourceShowsALicenceAndClosesFromItsToolbar() {
        AppStart.launchPastLock()
        AppStart.tap("Open source")
        // The list fills asynchronously, so the loop idles while any of the four names is missing.
        // It always runs 50 rounds but stops idling once all four show; if they never do, the
        // assertion below fails and prints the texts.
        repeat(50) { if (!AppStart.texts().containsAll(listOf("OkHttp", "Retrofit", "Jackson Databind", "Glide"))) AppStart.idle() }
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("OkHttp", "Retrofit", "Jackson Databind", "Glide")))

        AppStart.tap("OkHttp")
        // The licence is read from the data last passed to the web view's loadDataWithBaseURL, as
        // recorded by Robolectric's WebView shadow.
        val licence = shadowOf(AppStart.byId("policyWebView") as WebView).lastLoadDataWithBaseURL.data
        assertTrue(licence, "Apache License 2.0" in licence && "Copyright 2019 Square, Inc." in licence)

        val window = AppStart.window()!!
        val close = AppStart.all(AppStart.byId("toolbar")!!).filterIsInstance<ImageButton>().single()
        val at = IntArray(2).also { close.getLocationInWindow(it) }
        // The close button must have a nonzero size and lie wholly within the window bounds; on
        // failure the message gives its position and both sizes.
        assertTrue("close at ${at.toList()} ${close.width}x${close.height} in ${window.width}x${window.height}",
            close.width > 0 && close.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + close.width <= window.width && at[1] + close.height <= window.height)
        AppStart.tap(close)
        assertFalse(AppStart.texts().toString(), "OkHttp" in AppStart.texts())
    }
}
