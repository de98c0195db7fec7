/*
 * Covers the hidden diagnostics screen. Three two-finger taps on the gesture layout plus the
 * password open it, and its view model's data source override switches ServerAddress.baseUrl. The
 * first test works the visible views through AppStart helpers. It starts the recorded activity by
 * hand, because Robolectric only records startActivity calls and does not launch them.
 */
package o

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import com.prirero.android.start.AppStart
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {

    /** One finger of two lifting, as the gesture layout counts it. */
    private fun twoFingerTap(): MotionEvent {
        val now = SystemClock.uptimeMillis()
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 100f + 50 * it; y = 300f } }
        // Two pointers sit at x 100 and 150, y 300, with a pointer count of 2. The pointer index
        // bits of ACTION_POINTER_UP stay 0, so the first pointer is the one lifting.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun threeTwoFingerTapsAndTheDiagnosticPasswordOpenTheDiagnosticsScreen() {
        val activity = AppStart.launchPastLock()
        val layout = AppStart.views().filterIsInstance<_reportCantWriteValueExpectName>().single()
        repeat(3) { layout.onInterceptTouchEvent(twoFingerTap()) }
        AppStart.idle()

        AppStart.views().filterIsInstance<EditText>().last().setText("DIAGNOSTIC_PASSWORD_1")
        AppStart.tap("OK")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(reportStrangeStream::class.java.name, started.component!!.className)
        Robolectric.buildActivity(reportStrangeStream::class.java, started).setup()
        AppStart.idle()
        // The screen must show its Data source row and the server address the build passes in the
        // prirero.server system property.
        assertTrue(AppStart.texts().containsAll(listOf("Data source", System.getProperty("prirero.server"))))
    }

    @Test
    fun theDataSourceOverrideTakesAnAddressWhileOnAndABlankOneGoesBack() {
        val started = ServerAddress.baseUrl()
        val viewModel = DiagnosticsViewModel(RuntimeEnvironment.getApplication())
        fun rows() = viewModel.viewModelResponse.items.flatMap { (it as Section).items }
        // The address field appears only after the override toggle is switched on.
        assertTrue(rows().none { it is TextRow })

        viewModel.toggleRowTapped(rows().filterIsInstance<ToggleRow>().first { it.key == DiagnosticsKey.OverrideDsUrlEnabled }, false)
        val field = rows().filterIsInstance<TextRow>().single()
        viewModel.textRowTapped(field, "http://127.0.0.1:1")
        assertEquals("http://127.0.0.1:1", ServerAddress.baseUrl())
        viewModel.textRowTapped(field, " ")
        assertEquals(started, ServerAddress.baseUrl())
    }
}
