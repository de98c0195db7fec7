package o

import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's address on its network. */
object NetworkAddress {

    /** The first IPv4 address of an interface that is up and not loopback; empty when none is. */
    @JvmStatic
    fun getIpAddress(): String = runCatching {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }
            ?.hostAddress
    }.getOrNull() ?: ""
}
