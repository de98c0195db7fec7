package o

import android.net.Uri
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle

import com.prirero.android.models.navdoc.WebViewNavDoc

import java.net.URLConnection
import java.util.UUID

internal class EntryTask(private val entry: Map.Entry<*, *>, private val enabled: isAccessibilityEnabled) : Runnable {

    override fun run() {
        findInterceptingOnItemTouchListener.IconCompatParcelizer(entry, enabled)
    }

    companion object {
        @Composable
        @JvmStatic
        fun WebView(viewModel: _finishFloatExponent, onRedirect: (Uri) -> Unit, onPrireRoUrl: (String) -> Unit) {
            // The cast throws if the view model's current state is of another type.
            val state = viewModel.IconCompatParcelizer.read() as _finishKeywordToken
            val navDoc = state.write
            // Stays null until the factory runs, so the lifecycle observer reaches the view only
            // through safe calls.
            var wv: clearAndGetParent? = null

            AndroidView({ context ->
                _finishNumberLeadingNegZeroes.AudioAttributesCompatParcelizer().IconCompatParcelizer(context, state.read, state.IconCompatParcelizer, false, UUID.randomUUID().mostSignificantBits.toInt()).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    // The view starts active and resumed; the observer only changes this on later
                    // lifecycle events.
                    setActive(true)
                    onResume()
                    setOnLoadJs(navDoc.onLoadJs)
                    setWillAppearJs(navDoc.willAppearJs)
                    setDidAppearJs(navDoc.didAppearJs)
                    settings.javaScriptEnabled = true

                    if (AudioAttributesCompatParcelizer()) {
                        read()
                    }

                    setOnUrlRequestedListener(object : clearAndGetParent.CustomActionResultReceiver {
                        override fun RemoteActionCompatParcelizer(js: String) {
                            onPrireRoUrl.invoke(js)
                        }

                        override fun RemoteActionCompatParcelizer(url: Uri): Boolean {
                            if (_finishFloatExponent.IconCompatParcelizer(url)) {
                                return true
                            }

                            // The `!!` throws if the view model has no nav doc here.
                            if (_finishFloatExponent.read(url) && (viewModel.write!! as WebViewNavDoc).webviewRedirectAllowed) {
                                return true
                            }

                            if (_finishFloatExponent.read(url)) {
                                // A URL with no last path segment gives no content type and is
                                // treated as non-media.
                                val fileType = URLConnection.guessContentTypeFromName(url.lastPathSegment ?: "")
                                val mimeTypes = fileType?.contains(Regex("image|video|audio")) ?: false

                                // Image, video and audio URLs return false without calling
                                // onRedirect.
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
            }, unbindAll.read(Modifier), update = { view ->
                viewModel.AudioAttributesCompatParcelizer.read().firstOrNull()?.let { valueExpect ->
                    when (valueExpect) {
                        is _startValueExpectColon.RemoteActionCompatParcelizer -> {
                            view.reload()
                        }
                        is _startValueExpectColon.IconCompatParcelizer -> {
                            view.write(valueExpect.read)
                        }
                        is _startValueExpectColon.AudioAttributesCompatParcelizer -> {
                            view.loadUrl(valueExpect.RemoteActionCompatParcelizer)
                        }
                    }

                    // Each update handles only the first pending action, then reports its write
                    // value back.
                    viewModel.read(valueExpect.write)
                }
            })

            val lifecycleOwner = LocalLifecycleOwner.current

            DisposableEffect(lifecycleOwner) {
                val observer = `AndroidViewHolder$layoutNode$1$3` { _, event ->
                    @Suppress("UNUSED_LAMBDA_ARGUMENT")
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            wv?.setActive(true)
                            wv?.onResume()
                        }
                        Lifecycle.Event.ON_PAUSE -> {
                            wv?.setActive(false)
                            wv?.onPause()
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            // Disappear scripts run before the listeners are cleared.
                            navDoc.willDisappearJs?.let { wv?.write(it) }
                            navDoc.didDisappearJs?.let { wv?.write(it) }
                            wv?.setProgressListener(null)
                            wv?.setOnUrlRequestedListener(null)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }

                // The observer is registered again whenever lifecycleOwner changes and removed on
                // dispose.
                lifecycleOwner.lifecycle.IconCompatParcelizer(observer)
                onDispose {
                    lifecycleOwner.lifecycle.AudioAttributesCompatParcelizer(observer)
                }
            }
        }
    }

}
