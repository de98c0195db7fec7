/*
 * Signs in with an email and a PIN. The test requests a PIN, taps one code box to show that the
 * hidden text field takes focus, and enters first a wrong PIN and then the mailed one. It finally
 * reads the stored accounts from the app database. The mail endpoint at the prirero.server address
 * supplies the PIN the way a user would read it.
 */
package com.prirero.android.activation.emaillogin.main

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import com.prirero.android.start.AppStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.AppComponents
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationEmailFragmentTest {

    @Test
    fun theMailedPinSignsInAndAWrongOneIsRefused() {
        AppStart.launchPastLock()
        AppStart.tap("Get started")
        AppStart.tap("Email and PIN")
        // Every checkbox on the screen is clicked once.
        AppStart.views().filterIsInstance<CheckBox>().forEach { it.performClick() }
        AppStart.type("emailTextInput", "dana.reyes@example.com")
        AppStart.tap("button")
        repeat(50) { if ("Check your email" !in AppStart.texts()) AppStart.idle() }
        assertTrue(AppStart.texts().containsAll(listOf("Check your email", "Send again")))
        // A finger on a code box puts the typing in the field the code is read from.
        val box = AppStart.byId("digit2")!!
        // getLocationInWindow gives the box's top-left corner in window coordinates, the same
        // coordinates the root view uses. Adding half the box's width and height puts the touch on
        // its centre.
        val at = IntArray(2).also { box.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // A down event and an up event with the same timestamp make a tap. Both are sent to the
        // root view, so the touch is routed through the hierarchy as a real one would be.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { box.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + box.width / 2f, at[1] + box.height / 2f, 0)) }
        AppStart.idle()
        assertTrue(AppStart.byId("hiddenDigitText")!!.isFocused)

        // The PIN as the user reads it in the mail the server stand-in sent.
        val mail = OkHttpClient().newCall(Request.Builder().url(System.getProperty("prirero.server") + "/mail/dana.reyes@example.com").build()).execute().body!!.string()
        // The PIN must be exactly six digits inside a "pin" JSON string. Otherwise find returns
        // null and !! throws.
        val pin = Regex("\"pin\":\"(\\d{6})\"").find(mail)!!.groupValues[1]
        // The wrong code changes only the last digit and wraps 9 to 0: PIN 123459 becomes 123450.
        AppStart.type("hiddenDigitText", pin.dropLast(1) + ((pin.last() - '0' + 1) % 10))
        repeat(50) { if ("That code is not valid" !in AppStart.texts()) AppStart.idle() }
        assertTrue("That code is not valid" in AppStart.texts())

        AppStart.type("hiddenDigitText", pin)
        // A fixed 20 idles, with no text to wait for, run before the database is read.
        repeat(20) { AppStart.idle() }
        // Signed in: the account is kept with the token the server gave for the PIN.
        val accounts = runBlocking { AppComponents.prireRoDB.prireRoDao().getAccounts().first() }
        // first() takes the current list from the flow. That list must hold exactly one account,
        // with the typed email as its id.
        assertEquals(listOf("dana.reyes@example.com"), accounts.map { it.id })
    }
}
