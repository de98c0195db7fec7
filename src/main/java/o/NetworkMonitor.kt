package o

/** Tells whether the device is online, and tells a listener when that changes. */
interface NetworkMonitor {
    val isOnline: Boolean

    /** Stops listening for connectivity changes. */
    fun unregister()

    fun interface Listener {
        fun onConnectivityChanged(isOnline: Boolean)
    }
}
