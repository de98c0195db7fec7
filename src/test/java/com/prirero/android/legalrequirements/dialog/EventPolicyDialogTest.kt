package com.prirero.android.legalrequirements.dialog

import android.widget.CheckBox
import com.prirero.android.start.AppStart
import o.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventPolicyDialogTest {

    private fun submitCode(code: String) {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Email and PIN")
        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        AppStart.type("emailTextInput", code)
        AppStart.tap("button")
    }

    @Test
    fun anEventCodeAsksForEveryPolicyAndKeepsTheAcceptedOnes() {
        // An input without "@" is an activation code: the event's policies come from the server stand-in.
        submitCode("NSM2020")
        repeat(20) { if ("I follow the code of conduct" !in AppStart.texts()) AppStart.idle() }

        AppStart.tap("ok_button")
        assertTrue("Not all ticked: the dialog stays", "I follow the code of conduct" in AppStart.texts())

        AppStart.views().filterIsInstance<CheckBox>().filter { !it.isChecked }.forEach { it.performClick() }
        AppStart.tap("ok_button")
        assertEquals(setOf("terms-of-use", "privacy-policy", "nssm2020-code-of-conduct"), AppComponents.legalRequirementsManager.getEventLegalRequirementsAcceptedIds())
    }

    /** Re-created with the screen (rotation), the dialog has no one to tell of an acceptance, so it closes. */
    @Test
    fun turningTheScreenClosesTheDialogThatLostItsListener() {
        submitCode("NSM2020")
        repeat(20) { if ("I follow the code of conduct" !in AppStart.texts()) AppStart.idle() }
        AppStart.activityOf(AppStart.window()!!)!!.recreate()
        AppStart.idle()
        assertTrue(AppStart.texts().toString(), "I follow the code of conduct" !in AppStart.texts())
    }

    @Test
    fun aCodeShorterThanThreeLettersStillAsksForThePolicies() {
        // "NS" is not yet the three letters that name an event (the stand-in's "NSM2020").
        submitCode("NS")
        repeat(20) { if ("Cancel" !in AppStart.texts()) AppStart.idle() }
        assertTrue(AppStart.texts().containsAll(listOf("I accept the terms of use", "Cancel", "Ok")))
    }
}
