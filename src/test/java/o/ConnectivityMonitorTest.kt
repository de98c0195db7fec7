/*
 * Checks ConnectivityMonitor against a shadowed ConnectivityManager. The network helper sets the
 * manager's active network info, and broadcast sends an intent and drains the main looper so
 * registered receivers run. The test reads isOnline directly and also reads the Boolean values the
 * listener collects in changes. Each state is set before its broadcast, because the listener
 * reports what the manager holds when the broadcast is handled.
 */
package o

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityMonitorTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(ConnectivityManager::class.java)
    private val changes = mutableListOf<Boolean>()

    private fun network(state: NetworkInfo.DetailedState?) {
        val info = state?.let {
            // A null state leaves no active network at all. Otherwise a Wi-Fi info is built, and
            // it is marked connected only for CONNECTED and CONNECTING.
            ShadowNetworkInfo.newInstance(it, ConnectivityManager.TYPE_WIFI, 0, true, it == NetworkInfo.DetailedState.CONNECTED || it == NetworkInfo.DetailedState.CONNECTING)
        }
        shadowOf(manager).setActiveNetworkInfo(info)
    }

    private fun broadcast(action: String) {
        context.sendBroadcast(Intent(action))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun connectivityBroadcastsReportTheManagersStateUntilUnregistered() {
        val monitor = ConnectivityMonitor(context, manager, NetworkMonitor.Listener { changes += it })

        network(null)
        assertFalse(monitor.isOnline)
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION)

        // A network still connecting already counts as online.
        network(NetworkInfo.DetailedState.CONNECTING)
        assertTrue(monitor.isOnline)
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION)
        // Each broadcast so far has added one value: false for no network, then true for the
        // connecting one.
        assertEquals(listOf(false, true), changes)

        monitor.unregister()
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION)
        assertEquals(listOf(false, true), changes)
    }
}
