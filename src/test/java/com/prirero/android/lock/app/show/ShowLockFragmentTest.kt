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
        AppStart.launchPastLock("1234")
        AppStart.launch()
        AppStart.type("password", "9999")
        assertNotNull(AppStart.byId("password"))
        assertTrue(AppStart.texts().contains("app_lock.error.password_wrong"))
        AppStart.type("password", "1234")
        assertNull(AppStart.byId("password"))
    }
}
