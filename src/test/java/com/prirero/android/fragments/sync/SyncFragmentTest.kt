package com.prirero.android.fragments.sync

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncFragmentTest {

    /** An activation link opened on the app leads to the sync screen, which starts activating its code. */
    @Test
    fun activationLinkOpensTheSyncScreen() {
        val activity = AppStart.launchPastLock()
        AppStart.openLink(activity, "prirero://act?nsm2020")
        val texts = AppStart.texts()
        assertTrue(texts.toString(), "Activating the event" in texts)
    }
}
