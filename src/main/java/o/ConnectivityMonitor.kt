/*
 * Reports whether a network is active and forwards connectivity broadcasts to a listener until
 * unregister is called.
 */
package o

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

internal class ConnectivityMonitor(
    private val context: Context,
    internal val connectivityManager: ConnectivityManager,
    listener: NetworkMonitor.Listener,
) : NetworkMonitor {

    private val receiver = ConnectivityReceiver(listener, this)

    init {
        // Registration happens at construction, so each instance must be unregistered to release
        // the receiver.
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override val isOnline: Boolean
        get() {
            val activeNetwork = connectivityManager.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting
        }

    override fun unregister() {
        context.unregisterReceiver(receiver)
    }
}
