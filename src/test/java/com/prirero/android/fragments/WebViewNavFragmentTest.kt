/*
 * Robolectric tests for a webview screen opened by posting opennav through a new
 * AppScriptsExecutor. They check the URL its WebView loads and the script it evaluates when a
 * webview:notify broadcast arrives.
 */
package com.prirero.android.fragments

import android.content.Intent
import android.webkit.WebView
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.start.AppStart
import java.io.Serializable
import o.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewNavFragmentTest {

    @Test
    fun aWebViewScreenLoadsItsPage() {
        AppStart.launchPastLock()
        val url = System.getProperty("prirero.server") + "/legal/terms-of-use?lang=en"
        AppScriptsExecutor().postFunction(mapOf("method" to "opennav", "params" to hashMapOf(
            "navtype" to "webview_nav", "title" to "Terms", "url" to url)))
        AppStart.idle()
        val web = AppStart.views().filterIsInstance<WebView>().last()
        // The loaded URL is the given one with &cbl=false appended after its existing lang query.
        assertEquals("$url&cbl=false", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aWebViewNotificationAsTheAppSendsItReachesThePage() {
        AppStart.launchPastLock()
        val url = System.getProperty("prirero.server") + "/legal/terms-of-use?lang=en"
        AppScriptsExecutor().postFunction(mapOf("method" to "opennav", "params" to hashMapOf(
            "navtype" to "webview_nav", "title" to "Terms", "url" to url,
            "on_notification_js_template" to "onSignal({{{data}}})")))
        AppStart.idle()
        // As SignalFunction hands a signal on: action webview:notify, its data under webview:data.
        val data: Serializable = hashMapOf("listenerId" to "l1")
        AppComponents.localBroadcaster.sendBroadcast(Intent("webview:notify").putExtra("webview:data", data))
        AppStart.idle()
        val web = AppStart.views().filterIsInstance<WebView>().last()
        // The triple-brace mustache tag inserts the data as JSON without HTML escaping, so the
        // quotes reach the evaluated script unchanged.
        assertEquals("onSignal({\"listenerId\":\"l1\"})", shadowOf(web).lastEvaluatedJavascript)
    }
}
