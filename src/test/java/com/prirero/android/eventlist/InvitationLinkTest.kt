package com.prirero.android.eventlist

import androidx.navigation.Navigation
import com.grainger.nssm2020.R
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
class InvitationLinkTest {

    private fun accounts() = runBlocking { AppComponents.prireRoDB.prireRoDao().getAccounts().first() }.map { it.id to it.token }

    /** An invitation link stores the account under its email with its token and opens the event list; one without a token stores nothing. */
    @Test
    fun anInvitationLinkWithATokenStoresTheAccountAndOpensTheEventList() {
        val activity = AppStart.launchPastLock()
        AppStart.openLink(activity, "prirero://invite?email=sam.okafor@example.com")
        assertEquals(emptyList<Pair<String?, String?>>(), accounts())

        // The event list, with no event yet, goes on to the landing page: each screen opened is noted.
        val opened = mutableListOf<Int>()
        Navigation.findNavController(activity, R.id.nav_host_fragment).addOnDestinationChangedListener { _, destination, _ -> opened += destination.id }
        AppStart.openLink(activity, "prirero://invite?email=sam.okafor@example.com&invitationToken=invitation-1")
        assertEquals(listOf("sam.okafor@example.com" to "invitation-1"), accounts())
        repeat(50) { if (R.id.fragment_event_list !in opened) AppStart.idle() }
        assertTrue(opened.toString(), R.id.fragment_event_list in opened)
    }
}
