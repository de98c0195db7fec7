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
        AppStart.type("password", "1234")
        AppStart.type("password_confirm", "1234")
        AppStart.launch()
        AppStart.type("password", "9999")
        assertNotNull(AppStart.byId("password"))
        assertTrue(AppStart.texts().toString(), AppStart.texts().contains("Wrong PIN. 4 attempts left."))
        AppStart.type("password", "1234")
        assertNull(AppStart.byId("password"))
    }
}
