/*
 * Drives the notes screen end to end: a NavDoc built from a map is navigated to directly through
 * the nav host, text is typed into the editor, a gallery photo is returned through Robolectric's
 * activity-result shadow, and the share menu action is followed to the chooser intent, whose
 * wrapped intent must carry both the text and the photo.
 */
package com.prirero.android.notes

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.grainger.nssm2020.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.start.AppStart
import com.prirero.android.utils.ObjectMapperFactory
import o.ImageProgressView
import o.WebNavBridge
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteNavUiTest {

    @Test
    fun aNewNoteTakesTextAndAPhoto() {
        val activity = AppStart.launchPastLock() as FragmentActivity
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        // The event's notes screen, opened as a nav link opens a server-driven screen.
        val doc = ObjectMapperFactory.getMapper().convertValue(
            mapOf("_id" to "notes", "navtype" to "note_nav", "title" to "Notes", "features" to mapOf("allow_rich_media_text" to true)), NavDoc::class.java)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigation goes straight to the destination through the nav controller, not through the
        // opennav script function used by other tests.
        host.navController.navigate(WebNavBridge.Destination(doc, false, true))
        AppStart.idle()
        // last() takes the final EditText found; the hint check below confirms it is the note
        // editor.
        val editor = AppStart.views().filterIsInstance<EditText>().last()
        assertEquals("Write a note", editor.hint.toString())
        editor.setText("Ask Dana about the gloves")
        AppStart.idle()
        assertTrue("Ask Dana about the gloves" in AppStart.texts())

        // A photo picked from the gallery joins the note as an image row, and sharing the note hands
        // the photo on as an image beside the text.
        val photo = File(activity.cacheDir, "gloves.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The storage read permission is granted before the gallery tap that starts the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        AppStart.tap("ivGallery")
        // The pick intent the activity started is answered with RESULT_OK and a file URI of the
        // three-byte photo, as a gallery would answer.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppStart.idle()
        // Exactly one ImageProgressView means the photo became exactly one image row.
        assertEquals(1, AppStart.views().filterIsInstance<ImageProgressView>().size)

        activity.findViewById<Toolbar>(R.id.fragment_toolbar_id).menu.performIdentifierAction(R.id.menu_share, 0)
        // The photo is copied into the cache first, off the main thread.
        val share = (1..50).firstNotNullOf { AppStart.idle(); shadowOf(activity).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser wraps the real share intent in EXTRA_INTENT; its text is trimmed before
        // comparing so only the note's words are checked.
        assertEquals("Ask Dana about the gloves", share.getStringExtra(Intent.EXTRA_TEXT)?.trim())
        // One stream URI: the photo, handed on beside the text.
        assertEquals(1, share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }
}
