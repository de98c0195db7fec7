package com.prirero.android.lock.app.edit

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.grainger.nssm2020.R
import com.prirero.android.start.AppStart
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
        (AppStart.byId("oldPasswordTextInputEditText") as EditText).setText("1234")
        (AppStart.byId("newPasswordTextInputEditText") as EditText).setText("5678")
        (AppStart.byId("newPasswordConfirmTextInputEditText") as EditText).setText("5678")
        AppStart.tap("ok")
        AppStart.type("password", "1234")
        assertNotNull(AppStart.byId("password"))
        AppStart.type("password", "5678")
        assertNull(AppStart.byId("password"))
    }
}
