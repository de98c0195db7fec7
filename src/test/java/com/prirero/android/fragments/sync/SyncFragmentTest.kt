package com.prirero.android.fragments.sync

import android.content.Intent
import android.net.Uri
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
        activity.javaClass.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, Intent(Intent.ACTION_VIEW, Uri.parse("prirero://act?nsm2020")))
        AppStart.idle()
        val texts = AppStart.texts()
        assertTrue(texts.toString(), "Activating the event" in texts)
    }
}
