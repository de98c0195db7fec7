/*
 * Runs a handler kept as a map entry's key against a held event. It also hosts a composable that
 * shows a pooled web view for the view model's current web request. The factory starts the view
 * and installs its scripts and a URL listener. Each update performs the first queued reload,
 * script or load action. A lifecycle observer resumes, pauses and detaches the view through the
 * shared wv reference.
 */
package o

import android.net.Uri
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.prirero.android.fragments.WebViewEvent
import com.prirero.android.models.navdoc.WebViewNavDoc
import o.VideoCallViewModel.Companion.isCallbackUri
import o.VideoCallViewModel.Companion.isHttpUri

import java.net.URLConnection
import java.util.UUID

internal class EntryTask(private val entry: Map.Entry<*, *>, private val enabled: Event<*>) : Runnable {

    override fun run() {
        // The casts are unchecked for type arguments, so only a key that is not an EventHandler
        // fails here, with a ClassCastException.
        @Suppress("UNCHECKED_CAST") (entry.key as EventHandler<Any?>).handle(enabled as Event<Any?>)
    }

    companion object {
        @Composable
        @JvmStatic
        fun WebView(viewModel: VideoCallViewModel, onRedirect: (Uri) -> Unit, onPrireRoUrl: (String) -> Unit) {
            // The request key state must hold a WebViewRequestKey when this runs; any other value
            // makes the cast throw.
            val state = viewModel.requestKeyState.value as WebViewRequestKey
            val navDoc = state.navDoc
            // Set by the factory so the lifecycle observer can reach the view; until then it is
            // null and the observer's safe calls do nothing.
            var wv: PooledWebView? = null

            AndroidView({ context ->
                RowViewCache.instanceBlocking.getView(context, state.url, state.requestParams, false, UUID.randomUUID().mostSignificantBits.toInt())!!.apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    isActive = true
                    onResume()
                    setOnLoadJs(navDoc.onLoadJs)
                    setWillAppearJs(navDoc.willAppearJs)
                    setDidAppearJs(navDoc.didAppearJs)
                    settings.javaScriptEnabled = true

                    // A view that already reports its page as loaded gets its pending scripts
                    // injected at once.
                    if (isPageLoaded()) {
                        injectPendingJs()
                    }

                    setOnUrlRequestedListener(object : PooledWebView.OnUrlRequestedListener {
                        override fun handleUrl(js: String) {
                            onPrireRoUrl.invoke(js)
                        }

                        // A callback URI returns true. An http link returns true when the nav doc
                        // allows webview redirects. Otherwise a link ending in photo.png maps to
                        // image/png and returns false with no redirect, while a link ending in
                        // page.html goes to onRedirect and returns false. Any other scheme returns
                        // false.
                        override fun handleUrl(url: Uri): Boolean {
                            if (url.isCallbackUri()) {
                                return true
                            }

                            if (url.isHttpUri() && (viewModel.navDoc!! as WebViewNavDoc).webviewRedirectAllowed) {
                                return true
                            }

                            if (url.isHttpUri()) {
                                // A missing last path segment becomes an empty name, which gives
                                // no content type and so counts as not media.
                                val fileType = URLConnection.guessContentTypeFromName(url.lastPathSegment ?: "")
                                val mimeTypes = fileType?.contains(Regex("image|video|audio")) ?: false

                                if (mimeTypes) {
                                    return false
                                }

                                onRedirect.invoke(url)
                            }

                            return false
                        }
                    })

                    wv = this
                }
            }, Modifier.fillMaxSize(), update = { view ->
                viewModel.participantsState.value.firstOrNull()?.let { valueExpect ->
                    when (valueExpect) {
                        is WebViewEvent.Reload -> {
                            view.reload()
                        }
                        is WebViewEvent.Js -> {
                            view.evaluate(valueExpect.js)
                        }
                        is WebViewEvent.Load -> {
                            view.loadUrl(valueExpect.url)
                        }
                        else -> Unit
                    }

                    // Each update handles only the first pending action, then consumes it by
                    // its id.
                    viewModel.removeParticipantsWithId(valueExpect.id)
                }
            })

            val lifecycleOwner = LocalLifecycleOwner.current

            // Keyed on the lifecycle owner, so a new owner removes the old observer through
            // onDispose and registers a fresh one.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    @Suppress("UNUSED_LAMBDA_ARGUMENT")
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            wv?.isActive = true
                            wv?.onResume()
                        }
                        Lifecycle.Event.ON_PAUSE -> {
                            wv?.isActive = false
                            wv?.onPause()
                        }
                        // The disappear scripts run will before did, then both listeners are
                        // cleared so later URL requests no longer reach onRedirect or
                        // onPrireRoUrl.
                        Lifecycle.Event.ON_DESTROY -> {
                            navDoc.willDisappearJs?.let { wv?.evaluate(it) }
                            navDoc.didDisappearJs?.let { wv?.evaluate(it) }
                            wv?.setProgressListener(null)
                            wv?.setOnUrlRequestedListener(null)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }

                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }
    }

}
