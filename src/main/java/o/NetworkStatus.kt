package o

import android.content.Context
import android.net.ConnectivityManager

/** The kind of network the device is on, as the video statistics report it. */
object NetworkStatus {

    /** "wifi", "ethernet", the mobile network's subtype (such as "lte") or "none" when offline. */
    @JvmStatic
    fun networkType(): String {
        val manager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo ?: return "none"
        return when (network.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_ETHERNET -> "ethernet"
            else -> network.subtypeName.orEmpty().ifEmpty { network.typeName.orEmpty() }.lowercase()
        }
    }

    /** The connected state that ConnectivityChangedReceiver last reported. */
    var connected: Boolean? = null
        private set

    @JvmStatic
    fun updateConnected(connected: Boolean) {
        this.connected = connected
    }
}
