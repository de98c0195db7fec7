/*
 * Turns connectivity broadcasts into online or offline calls on the listener.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectivityReceiver internal constructor(
    private val listener: NetworkMonitor.Listener,
    private val host: ConnectivityMonitor,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored. Connecting counts as online, as in
        // ConnectivityMonitor.isOnline.
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val activeNetwork = host.connectivityManager.activeNetworkInfo
            val isOnline = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            listener.onConnectivityChanged(isOnline)
        }
    }
}
