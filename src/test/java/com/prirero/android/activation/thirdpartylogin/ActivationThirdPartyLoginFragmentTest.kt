/*
 * Signs in through Partner login with an email and any password, then checks the outcome. A known
 * account navigates to the sync screen and is the only stored account, typed ThirdPartyClient. An
 * unknown account shows text containing 1704 and leaves the Continue button on screen. signIn does
 * the shared steps and returns the activity so the test can read its nav controller.
 */
package com.prirero.android.activation.thirdpartylogin

import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.start.AppStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationThirdPartyLoginFragmentTest {

    @Test
    fun aKnownPartnerAccountIsKeptAndItsOnlyInvitationStartsTheSync() {
        val activity = signIn("dana.reyes@example.com")
        // Idles for at most 50 rounds, until the sync screen's text appears.
        repeat(50) { if ("Activating the event" !in AppStart.texts()) AppStart.idle() }

        assertEquals(R.id.fragment_sync, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        // Reads the first emission of the accounts flow straight from the app's database.
        val accounts = runBlocking { AppComponents.prireRoDB.prireRoDao().getAccounts().first() }
        assertEquals(listOf("dana.reyes@example.com" to DBAccount.Type.ThirdPartyClient), accounts.map { it.id to it.type })
    }

    @Test
    fun anUnknownPartnerAccountShowsTheUnauthorizedError() {
        signIn("nobody@example.com")
        repeat(50) { if (AppStart.texts().none { "1704" in it }) AppStart.idle() }

        assertTrue(AppStart.texts().toString(), AppStart.texts().any { "1704" in it })
        // The form stays in place after the error.
        assertTrue("Continue" in AppStart.texts())
    }

    private fun signIn(email: String): FragmentActivity {
        val activity = AppStart.launchPastLock() as FragmentActivity
        AppStart.tap("Get started")
        AppStart.tap("Partner login")
        AppStart.type("email", email)
        AppStart.type("password", "any password")
        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        AppStart.tap("Continue")
        return activity
    }
}
