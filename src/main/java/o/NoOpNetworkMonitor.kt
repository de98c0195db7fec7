/*
 * Reports online at all times and has nothing to unregister.
 */
package o

internal object NoOpNetworkMonitor : NetworkMonitor {

    override val isOnline = true

    override fun unregister() {}
}
