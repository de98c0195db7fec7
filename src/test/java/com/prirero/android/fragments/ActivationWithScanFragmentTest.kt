/*
 * Checks activation by scanned code. The scanner fragment is handed a code, the event's policy
 * checkboxes show, and ticking them all and tapping OK navigates to the sync screen. It also
 * checks that getCodeFromUrl reads the code parameter from a link that holds a parameter with no
 * value.
 */
package com.prirero.android.fragments

import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationWithScanFragmentTest {

    @Test
    fun aScannedCodeShowsTheEventsPoliciesThenActivates() {
        val activity = AppStart.launchPastLock() as FragmentActivity
        AppStart.tap("scanIconImage")
        // After the scan icon is tapped, the scanner is the last child fragment of the first
        // fragment in the activity's fragment manager.
        val scanner = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.last() as ActivationWithScanFragment
        // The camera hands the decoded text on as this does.
        ActivateScanFragment::class.java.getDeclaredMethod("runScanEvents", String::class.java).apply { isAccessible = true }.invoke(scanner, "NSM2020")
        repeat(20) { if ("I follow the code of conduct" !in AppStart.texts()) AppStart.idle() }
        assertTrue(AppStart.texts().containsAll(listOf("I accept the terms of use", "I follow the code of conduct")))

        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        AppStart.tap("ok_button")
        assertEquals(R.id.fragment_sync, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        assertTrue("Activating the event" in AppStart.texts())
    }

    /** A scanned link gives its code even when another of its parameters has no value. */
    @Test
    fun aScannedLinksCodeIsReadPastAParameterWithoutValue() {
        assertEquals("NSM2020", ActivationWithScanFragment().getCodeFromUrl("https://nssm.example/act?code=NSM2020&fromqr"))
    }
}
