package com.prirero.android.start

import java.io.File
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import server.StandInServer

/**
 * Starts the server stand-in (stubs/server) on 127.0.0.1 before any test or start runs, and points
 * the app's server setting (`prirero.server`, read by o.ServerAddress) at it.
 */
class StandInServerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        androidkeystore.AndroidKeyStoreStandIn.install()
        val port = System.getProperty("server.port")?.toIntOrNull() ?: 0
        System.setProperty("prirero.server", StandInServer.start(port, File("stubs/server/data")))
    }
}
