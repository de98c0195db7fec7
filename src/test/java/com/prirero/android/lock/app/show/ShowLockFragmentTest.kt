package com.prirero.android.lock.app.show

import com.prirero.android.start.AppStart
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShowLockFragmentTest {

    @Test
    fun theNextStartAsksForThePinAndOnlyTheRightOneUnlocks() {
        AppStart.launch()
        // The first start's lock screen shows its title as a text, not as its translation key.
        assertTrue(AppStart.texts().toString(), "App lock" in AppStart.texts())
        // Typed into the boxes that show, as a finger does: each holds the field that the lock reads.
        AppStart.type("passwordTextInputLayout", "1234")
        AppStart.type("passwordConfirmTextInputLayout", "1234")
        AppStart.launch()
        // The toolbar, with its menu, lies above the PIN box, not under it.
        val toolbar = IntArray(2).also { AppStart.byId("header_layout")!!.getLocationOnScreen(it) }[1] + AppStart.byId("header_layout")!!.height
        val box = IntArray(2).also { AppStart.byId("passwordTextInputLayout")!!.getLocationOnScreen(it) }[1]
        assertTrue("toolbar ends at $toolbar, the PIN box starts at $box", toolbar in 1..box)
        // The event lock's OK button has no use here and does not show.
        assertNull(AppStart.byId("ok_button"))
        AppStart.type("password", "9999")
        assertNotNull(AppStart.byId("password"))
        assertTrue(AppStart.texts().toString(), AppStart.texts().contains("Wrong PIN. 4 attempts left."))
        AppStart.type("password", "1234")
        assertNull(AppStart.byId("password"))
    }
}
