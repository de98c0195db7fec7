package com.prirero.android.notes

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.grainger.nssm2020.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.start.AppStart
import com.prirero.android.utils.ObjectMapperFactory
import o.WebNavBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteNavUiTest {

    @Test
    fun aNewNoteTakesTheTextTyped() {
        val activity = AppStart.launchPastLock() as FragmentActivity
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        // The event's notes screen, opened as a nav link opens a server-driven screen.
        val doc = ObjectMapperFactory.getMapper().convertValue(
            mapOf("_id" to "notes", "navtype" to "note_nav", "title" to "Notes", "features" to mapOf("allow_rich_media_text" to true)), NavDoc::class.java)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(WebNavBridge.Destination(doc, false, true))
        AppStart.idle()
        val editor = AppStart.views().filterIsInstance<EditText>().last()
        assertEquals("Write a note", editor.hint.toString())
        editor.setText("Ask Dana about the gloves")
        AppStart.idle()
        assertTrue("Ask Dana about the gloves" in AppStart.texts())
    }
}
