package com.prirero.android.activation.publiclogin

import android.widget.CheckBox
import com.prirero.android.start.AppStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationPublicLoginFragmentTest {

    @Test
    fun theConfigsFormIsShownAndEveryFieldIsNeeded() {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Public login")
        assertTrue(AppStart.texts().containsAll(listOf("Public login", "Email", "First name", "Continue")))

        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        val fields = AppStart.views().filterIsInstance<android.widget.EditText>()
        fields[0].setText("dana.reyes@example.com")
        AppStart.idle()
        assertFalse(AppStart.byId("button")!!.isEnabled)

        fields[1].setText("Dana")
        AppStart.idle()
        assertTrue(AppStart.byId("button")!!.isEnabled)
    }
}
