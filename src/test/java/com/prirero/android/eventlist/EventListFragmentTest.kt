package com.prirero.android.eventlist

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ActivatedPerson
import com.prirero.android.start.AppStart
import kotlinx.coroutines.runBlocking
import o.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventListFragmentTest {

    private fun event(eid: String, name: String) = PrireRoEvent(eid, "p1", "$eid-p1", "NSM2020", "", "", false, false, false,
        listOf("en"), "", "", "", emptyMap(), "", "", "", mapOf("name" to name),
        emptyMap(), emptyMap(), emptyMap(), ActivatedPerson.newInstance(mapOf("_id" to "p1")), "America/Chicago", "", false, false, emptyMap())

    /** Opens the event list as the events-list function does, with these events installed. */
    private fun openList(vararg events: PrireRoEvent): Activity {
        val activity = AppStart.launchPastLock()
        runBlocking { events.forEach { AppComponents.prireRoDB.prireRoDao().insertEvent(it) } }
        val direction = EventListFragment.eventListDirection()
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(direction.actionId, direction.arguments)
        AppStart.idle()
        return activity
    }

    /** The event list, opened as the events-list function opens it, shows the installed event by name. */
    @Test
    fun listShowsTheInstalledEvent() {
        openList(event("nssm2020", "National Safety Sales Meeting 2020"))
        val texts = AppStart.texts()
        assertTrue(texts.toString(), "National Safety Sales Meeting 2020" in texts)
    }

    /** The toolbar's Search and the filters lie inside the window with a size; with no current event no "Current event" label shows. */
    @Test
    fun searchAndFiltersShowAndNoCurrentEventLabel() {
        val activity = openList(event("nssm2020", "National Safety Sales Meeting 2020"))
        val window = activity.window.decorView
        listOf(AppStart.byText("Search"), activity.findViewById<View>(R.id.filterControls)).forEach { v ->
            assertNotNull(AppStart.texts().toString(), v)
            val at = IntArray(2).also { v!!.getLocationInWindow(it) }
            assertTrue("$v at ${at.toList()} ${v!!.width}x${v.height}", v.width > 0 && v.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                at[0] + v.width <= window.width && at[1] + v.height <= window.height)
        }
        assertFalse(AppStart.texts().toString(), "Current event" in AppStart.texts())
    }

    /** A long press on an event asks to remove it; OK removes it from the list and from the store. */
    @Test
    fun removingAnEventTakesItOffTheList() {
        val activity = openList(event("nssm2020", "National Safety Sales Meeting 2020"), event("kickoff", "Regional Kickoff"))
        AppStart.views().first { (it as? android.widget.TextView)?.text?.toString() == "National Safety Sales Meeting 2020" }
            .let { v -> generateSequence(v) { it.parent as? android.view.View }.first { it.isLongClickable }.performLongClick() }
        AppStart.idle()
        val dialog = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        assertFalse(AppStart.texts().toString(), "National Safety Sales Meeting 2020" in AppStart.texts())
        assertTrue("Regional Kickoff" in AppStart.texts())
        assertEquals(listOf("kickoff"), runBlocking { AppComponents.prireRoDB.prireRoDao().getAllEvents() }.map { it.eid })
    }

    /** The screen turning (the activity recreated) while the remove dialog shows leaves the list, its event kept, and closes the dialog, which lost its event. */
    @Test
    fun turningTheScreenWithTheRemoveDialogOpenKeepsTheList() {
        val activity = openList(event("nssm2020", "National Safety Sales Meeting 2020"))
        AppStart.views().first { (it as? android.widget.TextView)?.text?.toString() == "National Safety Sales Meeting 2020" }
            .let { v -> generateSequence(v) { it.parent as? android.view.View }.first { it.isLongClickable }.performLongClick() }
        AppStart.idle()
        assertTrue(AppStart.texts().toString(), "Remove event" in AppStart.texts())
        activity.recreate()
        AppStart.idle()
        assertTrue(AppStart.texts().toString(), "National Safety Sales Meeting 2020" in AppStart.texts() && "Remove event" !in AppStart.texts())
    }

    /** Search keeps the events whose name holds the text typed. */
    @Test
    fun searchKeepsTheMatchingEvents() {
        val activity = openList(event("nssm2020", "National Safety Sales Meeting 2020"), event("kickoff", "Regional Kickoff"))
        // The search reacts to a change that comes more than its debounce time after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<EditText>(R.id.searchText).setText("kickoff")
        AppStart.idle()
        assertTrue(AppStart.texts().toString(), "Regional Kickoff" in AppStart.texts())
        assertFalse("National Safety Sales Meeting 2020" in AppStart.texts())
    }
}
