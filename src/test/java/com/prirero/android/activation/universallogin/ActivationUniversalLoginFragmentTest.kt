/*
 * Opens the universal login screen by direct navigation, types a branding and taps the button. It
 * then checks that the sign-in choices show and that the branding manager returns the typed value.
 */
package com.prirero.android.activation.universallogin

import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.start.AppStart
import o.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationUniversalLoginFragmentTest {

    @Test
    fun aTypedBrandingIsKeptAndItsActivationPagesOpen() {
        val activity = AppStart.launchPastLock()
        // The landing page opens it in universal mode, which the bundled config does not set.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.to_fragment_universal_login)
        AppStart.idle()
        AppStart.type("brandingTextInput", "acme")
        AppStart.tap("button")
        // Idles for at most 50 rounds, until the sign-in choices screen appears.
        repeat(50) { if ("Choose how to sign in" !in AppStart.texts()) AppStart.idle() }

        assertTrue("Choose how to sign in" in AppStart.texts())
        assertEquals("acme", AppComponents.brandingManager.branding())
    }
}
