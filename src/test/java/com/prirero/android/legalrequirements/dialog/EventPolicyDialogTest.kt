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

    @Test
    fun anEventCodeAsksForEveryPolicyAndKeepsTheAcceptedOnes() {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Email and PIN")
        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        // An input without "@" is an activation code: the event's policies come from the server stand-in.
        AppStart.type("emailTextInput", "NSM2020")
        AppStart.tap("button")
        repeat(20) { if ("I follow the code of conduct" !in AppStart.texts()) AppStart.idle() }

        AppStart.tap("ok_button")
        assertTrue("Not all ticked: the dialog stays", "I follow the code of conduct" in AppStart.texts())

        AppStart.views().filterIsInstance<CheckBox>().filter { !it.isChecked }.forEach { it.performClick() }
        AppStart.tap("ok_button")
        assertEquals(setOf("terms-of-use", "privacy-policy", "nssm2020-code-of-conduct"), AppComponents.legalRequirementsManager.getEventLegalRequirementsAcceptedIds())
    }
}
