/*
 * Opens the QR scanner screen through AppScriptsExecutor.postFunction and checks both of its tabs;
 * is_qr_code_first picks which one opens first. The first test decodes the person's own code back
 * from the shown bitmap with zxing; the second finds the camera fragment among nested fragments
 * and checks that its listener allows scanning only while the scan tab is shown.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScannerNavFragmentTest {

    @Test
    fun theScannerShowsThePersonsOwnCodeBesideTheCamera() {
        AppStart.launchPastLock()
        AppScriptsExecutor().postFunction(mapOf("method" to "opennav", "params" to hashMapOf(
            "navtype" to "scanner_nav", "title" to "Scan", "qr" to "PERSON-p1", "is_qr_code_first" to true)))
        // Idling lets the posted work finish before the screen is read.
        AppStart.idle()
        assertTrue(AppStart.texts().containsAll(listOf("Scan", "My code", "Scan a code")))
        assertTrue(AppStart.byId("cameraSurfaceView") != null)
        // The bitmap's pixels go through RGBLuminanceSource and HybridBinarizer; decoding proves
        // the image encodes exactly the qr parameter, not merely that some image is shown.
        val qr = ((AppStart.byId("qrContainer") as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("PERSON-p1", code.text)
    }

    /** The camera scans while the scan tab is shown, and stops while the person's own code is. */
    @Test
    fun theCameraScansOnlyWhileTheScanTabIsShown() {
        val activity = AppStart.launchPastLock() as FragmentActivity
        AppScriptsExecutor().postFunction(mapOf("method" to "opennav", "params" to hashMapOf(
            "navtype" to "scanner_nav", "title" to "Scan", "qr" to "PERSON-p1", "is_qr_code_first" to false)))
        AppStart.idle()
        // The camera fragment sits inside child fragment managers, so the search walks the whole
        // fragment tree depth-first.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // single() also fails if there is not exactly one camera fragment.
        val camera = all(activity.supportFragmentManager).filterIsInstance<ScannerCameraFragment>().single()
        assertTrue(camera.listener!!.isScanEnabled())
        AppStart.tap("My code")
        assertFalse(camera.listener!!.isScanEnabled())
    }
}
