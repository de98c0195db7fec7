/*
 * Robolectric test of OrientationAwareDialogFragment on a plain AppCompatActivity, using a
 * subclass that records each rotation passed to onRotation. Raw readings are fed straight to the
 * dialog's orientation listener, and the test checks the rotation bucket and the compensation.
 */
package com.prirero.android.fragments.dialogs

import android.app.Application
import android.os.Looper
import android.view.OrientationEventListener
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrientationAwareDialogFragmentTest {

    class RotatingDialog : OrientationAwareDialogFragment() {
        val rotations = mutableListOf<Int>()
        override fun onRotation(degrees: Int) {
            rotations += degrees
        }
    }

    @Test
    fun readingsGiveTheCompensationAndKeepTheRotationBucketTheCameraDialogReads() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RotatingDialog()
        dialog.show(activity.supportFragmentManager, "rotating")
        // Idling the main looper lets the show transaction commit before the listener is read.
        shadowOf(Looper.getMainLooper()).idle()
        val listener = dialog.orientationListener

        listener.onOrientationChanged(100)
        // A reading of 100 degrees is nearest the 90 bucket.
        assertEquals(90, listener.currentRotation)
        // 100 degrees on a display at rotation 0 is compensated by 260.
        assertEquals(listOf(260), dialog.rotations)

        listener.onOrientationChanged(350)
        // A reading of 350 is nearest 360, which wraps to the 0 bucket.
        assertEquals(0, listener.currentRotation)

        // A device lying flat keeps the last bucket.
        listener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN)
        assertEquals(0, listener.currentRotation)
    }
}
