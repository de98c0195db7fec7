/*
 * Checks the app lock's reset flow against the server whose recorded posts are read back from its
 * /posted list. A reset request is counted before and after "Forgot your PIN?", then the reset
 * link is opened first with a wrong token and later with the code the app keeps in its lock
 * preferences. The server is polled with a time limit because the post may arrive after the taps
 * return.
 */
package com.prirero.android.lock.app.reset

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.start.AppStart
import java.net.URL
import kotlinx.coroutines.runBlocking
import o.App
import o.AppComponents
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResetLockDialogTest {

    /**
     * Only posts to this brand's reset path with a non-empty body.data count, so other recorded
     * traffic does not move the count.
     */
    private fun resetRequests() = ObjectMapper().readTree(URL(System.getProperty("prirero.server") + "/posted"))
        .filter { it.path("path").asText() == "app-lock/${App.instance.brandingName}/reset" && it.path("body").path("data").asText().isNotEmpty() }

    /**
     * With an account stored, "Forgot your PIN?" posts the reset request and says so; the last
     * wrong PIN sends one by force; only a link with the reset code the app stored asks for a new PIN.
     */
    @Test
    fun aForgottenPinIsResetByTheLinkWithTheStoredCodeOnly() {
        AppStart.launchPastLock("1234")
        runBlocking { AppComponents.prireRoDB.prireRoDao().insertAccount(DBAccount("sam.okafor@example.com", DBAccount.Type.Email)) }
        val activity = AppStart.launch()
        val before = resetRequests().size
        AppStart.tap("More options")
        AppStart.tap("Forgot your PIN?")
        AppStart.tap("OK")
        // Polls for up to five seconds, running the main looper between reads, until a new reset
        // request shows up.
        val until = System.currentTimeMillis() + 5_000
        while (resetRequests().size == before && System.currentTimeMillis() < until) AppStart.idle()
        assertTrue(resetRequests().size > before)
        assertTrue(ShadowToast.showedToast("An email to reset your PIN was sent."))

        // A wrong token leaves the ordinary PIN prompt, with no confirm field for a new PIN.
        AppStart.openLink(activity, "prirero://resetAppLock?token=not-the-code")
        assertNotNull(AppStart.byId("password"))
        assertNull(AppStart.byId("password_confirm"))

        // Five wrong PINs use up the attempts, and the message that follows names the stored
        // account.
        repeat(5) { AppStart.type("password", "9999") }
        assertTrue(AppStart.texts().toString(), AppStart.texts().any { it.startsWith("Too many wrong PINs") && "sam.okafor@example.com" in it })

        // The code is read from where the app stored it, so the link carries exactly that value;
        // the confirm field shows the new-PIN form opened.
        val code = AppComponents.createPrefs("appLockPreferences").getString("resetAppCode", "")
        AppStart.openLink(activity, "prirero://resetAppLock?token=$code")
        assertNotNull(AppStart.byId("password_confirm"))
    }
}
