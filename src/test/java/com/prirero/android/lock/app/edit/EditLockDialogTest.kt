/*
 * Checks the app lock's PIN change end to end: a PIN of 1234 is set, the edit action is fired from
 * the lock screen's toolbar menu, the current, new and confirm fields are filled, and the lock
 * must then refuse the old PIN and accept the new one.
 */
package com.prirero.android.lock.app.edit

import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditLockDialogTest {

    @Test
    fun theLockScreenChangesThePinAndTheNewOneUnlocks() {
        AppStart.launchPastLock("1234")
        AppStart.launch()
        (AppStart.byId("header_layout") as Toolbar).menu.performIdentifierAction(R.id.edit_menu, 0)
        AppStart.idle()
        // Current, new and confirm, one under another; typed into the boxes, as a finger does.
        val boxes = listOf("oldPasswordTextInputLayout", "newPasswordTextInputLayout", "newPasswordConfirmTextInputLayout").map { AppStart.byId(it) as TextInputLayout }
        // Sorting by top position equals the listed order only if current, new and confirm are
        // laid out top to bottom.
        assertEquals(boxes, boxes.sortedBy { it.top })
        listOf("1234", "5678", "5678").forEachIndexed { i, pin -> boxes[i].editText!!.setText(pin) }
        AppStart.tap("ok")
        AppStart.type("password", "1234")
        // The old PIN is refused, so the PIN field is still shown.
        assertNotNull(AppStart.byId("password"))
        AppStart.type("password", "5678")
        // The new PIN unlocks: the PIN field is gone.
        assertNull(AppStart.byId("password"))
    }
}
