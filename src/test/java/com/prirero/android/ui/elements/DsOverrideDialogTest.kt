/*
 * Checks the address dialog, shown over a bare AppCompat activity in a plain Application. Its text
 * field must hold the address it was given, and it must not be cancelable. A recursive search
 * finds that field in the dialog's view tree.
 */
package com.prirero.android.ui.elements

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DsOverrideDialogTest {

    /**
     * Searches depth first, children in order: the view itself if it is an EditText, else the
     * first EditText under a ViewGroup, else null.
     */
    private fun editText(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun showsTheLastCustomAddressAndStaysUntilAButtonIsPressed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DsOverrideDialog.newInstance("http://127.0.0.1:8080", null).show(activity.supportFragmentManager, "ds")
        // Showing the fragment is queued on the main looper, so the dialog exists only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("http://127.0.0.1:8080", editText(dialog.window!!.decorView)!!.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
    }
}
