package o

import com.prirero.android.start.AppStart
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatcherTest {

    private fun screen(id: String, params: Map<String, Any> = emptyMap()) = mapOf("method" to "opennav", "params" to mapOf(
        "_id" to id, "navtype" to "blocks_nav", "title" to id, "analytic_params" to params,
        "ds" to mapOf("type" to "enum", "source" to emptyList<Any>())
    ))

    /**
     * A screen shown for over a second and then left is posted to the event's analytics endpoint
     * as a view, unless its nav doc's analytic params say do_not_track.
     */
    @Test
    fun screensLeftAfterASecondArePostedAsViewsUnlessNotTracked() {
        val posts = LinkedBlockingQueue<String>()
        val endpoint = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/log/analytics") { ex -> posts += ex.requestBody.readBytes().decodeToString(); ex.sendResponseHeaders(200, -1); ex.close() }
            start()
        }
        try {
            AppStart.launchPastLock()
            // Where the event's bootstrap sends analytics (the sync sets it from "analytics_endpoint").
            AnalyticsDispatcher.getInstance().name = "http://127.0.0.1:${endpoint.address.port}/log/analytics"
            AppStart.function(screen("private", mapOf("document_id" to "private", "document_type" to "blocks", "do_not_track" to true)))
            Thread.sleep(1100)
            AppStart.function(screen("home"))
            Thread.sleep(1100)
            AppStart.function(screen("next"))
            val posted = posts.poll(5, TimeUnit.SECONDS)
            assertTrue(posted.toString(), posted?.contains("\"name\":\"view\"") == true)
            assertNull(posts.poll(1, TimeUnit.SECONDS))
        } finally {
            endpoint.stop(0)
        }
    }
}
