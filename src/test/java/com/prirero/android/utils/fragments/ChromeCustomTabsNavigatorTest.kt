/*
 * Checks the app's openexternaluri function, posted through AppScriptsExecutor once the app is
 * past its lock. The given address must start as a custom tab.
 */
package com.prirero.android.utils.fragments

import android.content.Intent
import android.net.Uri
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChromeCustomTabsNavigatorTest {

    @Test
    fun anExternalUriOpensInACustomTab() {
        AppStart.launchPastLock()
        val url = System.getProperty("prirero.server") + "/legal/privacy-policy"
        AppScriptsExecutor().postFunction(mapOf("method" to "openexternaluri", "params" to hashMapOf("uri" to url)))
        AppStart.idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse(url), started.data)
        // The custom-tabs session extra marks this VIEW intent as a custom tab, not a plain
        // browser launch.
        assertEquals(true, started.hasExtra("android.support.customtabs.extra.SESSION"))
    }
}
