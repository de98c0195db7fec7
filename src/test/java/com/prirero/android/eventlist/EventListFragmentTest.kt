package com.prirero.android.eventlist

import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ActivatedPerson
import com.prirero.android.start.AppStart
import kotlinx.coroutines.runBlocking
import o.AppComponents
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventListFragmentTest {

    /** The event list, opened as the events-list function opens it, shows the installed event by name. */
    @Test
    fun listShowsTheInstalledEvent() {
        val activity = AppStart.launchPastLock()
        val event = PrireRoEvent("nssm2020", "p1", "nssm2020-p1", "NSM2020", "", "", false, false, false,
            listOf("en"), "", "", "", emptyMap(), "", "", "", mapOf("name" to "National Safety Sales Meeting 2020"),
            emptyMap(), emptyMap(), emptyMap(), ActivatedPerson.newInstance(mapOf("_id" to "p1")), "America/Chicago", "", false, false, emptyMap())
        runBlocking { AppComponents.prireRoDB.AudioAttributesImplBaseParcelizer().insertEvent(event) }
        val direction = EventListFragment.eventListDirection()
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(direction.actionId, direction.arguments)
        AppStart.idle()
        val texts = AppStart.texts()
        assertTrue(texts.toString(), "National Safety Sales Meeting 2020" in texts)
    }
}
