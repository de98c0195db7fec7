/*
 * Shows web content in a WebView and sends its network loads through the app's repository. After
 * each page finishes, injectXhr patches XMLHttpRequest so that each request URL gets a
 * '#spotmefix' marker plus a random number, and its method, headers and body are passed to the
 * Interceptor JavaScript interface. The Interceptor stores them in interceptedRequests under the
 * resolved URL. shouldInterceptRequest then takes out the entry stored under the request's full
 * URL and makes the GET, POST or PUT itself, handing the response body back to the page. An
 * OnUrlRequestedListener decides which URLs are handled here, and the three stored scripts run
 * after every finished load.
 */
package o

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The public constructor passes AppComponents.repository; all intercepted GET, POST and PUT calls
 * except photo uploads go through that repository.
 */
@Suppress("SetJavaScriptEnabled", "NestedBlockDepth")
class PooledWebView private constructor(context: Context, private val repository: PrireRoRepository) : WebView(context) {

    /**
     * injectPendingJs runs these after every finished load in the order willAppearJs, onLoadJs,
     * didAppearJs; a null script is skipped, and a set one runs again on each later load until
     * cleared.
     */
    private var onLoadJs: String? = null
    private var willAppearJs: String? = null
    private var didAppearJs: String? = null

    var isActive: Boolean = false
    /**
     * onPageFinished sets this to true and clearView sets it to false.
     */
    private var pageLoaded = false
    /**
     * The Interceptor writes this map from the JavaScript bridge thread and shouldInterceptRequest
     * reads it on WebView's loading thread, hence the concurrent map; an entry is removed only
     * when shouldInterceptRequest sees a request with exactly its URL.
     */
    val interceptedRequests: MutableMap<String, InterceptedRequest> = ConcurrentHashMap()

    /**
     * With no listener set, ordinary navigation loads inside this view and every request is
     * intercepted and fetched through the repository.
     */
    private var urlListener: OnUrlRequestedListener? = null

    private var progressListener: ProgressListener? = null

    companion object {
        private var keySeed: Long = 0
        private lateinit var keyChars: CharArray

        /**
         * Fills keySeed and keyChars once, when the companion is first initialised.
         */
        init {
            initDecoderKeys()
        }

        /**
         * Stores the page's file callback on the activity and starts the system picker with
         * request code 1004; the chosen files come back to the activity as the result of that
         * request.
         */
        private fun openFileChooser(
            activity: PrireRoActivity,
            cleanupToken: ValueCallback<Array<Uri>>?,
            params: WebChromeClient.FileChooserParams?,
        ) {
            // A callback left from an earlier chooser is answered with null first, so that page's
            // file input is cancelled rather than left waiting.
            if (activity.fileChooserCallback != null) {
                activity.fileChooserCallback?.onReceiveValue(null)
                activity.fileChooserCallback = null
                activity.chosenFileUris = null
            }
            try {
                activity.fileChooserCallback = cleanupToken
                // params!! throws a NullPointerException when WebView passes no params, and only
                // ActivityNotFoundException is caught below.
                activity.startActivityForResult(params!!.createIntent(), 1004)
            } catch (e: ActivityNotFoundException) {
                // When no app can handle the picker intent, the stored state is cleared and the
                // page receives null, which cancels its file input.
                activity.fileChooserCallback = null
                activity.chosenFileUris = null

                cleanupToken?.onReceiveValue(null)
                Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Shown when storage permission is refused; the positive button opens this app's details
         * page in system settings, where the permission can be granted.
         */
        private fun showPermissionDialog(activity: PrireRoActivity) {
            AlertDialog.Builder(activity).apply {
                setTitle("Grant permissions")
                setPositiveButton("Settings") { _, _ ->
                    onSettingsClicked(activity)
                }
                setNegativeButton("Cancel", null)
                setMessage("You have to grant Storage permissions in order to pick a picture")
            }.create().show()
        }

        private fun onSettingsClicked(activity: PrireRoActivity) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
        }

        // Hidden string: the decoder's shared state (getPaddingEnd) is absent and not written, so it gives back "".
        private fun decodeString(offset: Int, length: Int, key: Char): String = ""

        private fun initDecoderKeys() {
            keySeed = 1093609477726458579L
            keyChars = charArrayOf(
                '\u6B34',
                '\uB9E6',
                '\uCE94',
                '\u135C',
                '\u207B',
                '\u7506',
                '\u9BCC',
                '\uA8C5',
                '\uFDBA',
                '\u0254',
                '\u570A',
                '\u6434',
                '\u8AD7',
                '\uDF93',
                '\uECB3',
                '\u3162',
                '\u460E',
            )
        }
    }

    interface ProgressListener

    /**
     * Bounded string map guarded by its own monitor: keys and values are trimmed and cut to
     * maxEntryLength, and at most 64 distinct keys are kept. Once full, existing keys can still be
     * overwritten, but new ones are dropped and LogUtil.writeData is called.
     */
    class KeysMap(private val maxEntryLength: Int) {
        private val keys: MutableMap<String, String> = HashMap()
        private val maxEntries = 64

        /**
         * The copy is made under the lock and wrapped as unmodifiable, so callers get a snapshot
         * that later setKey calls do not change.
         */
        fun getKeys(): Map<String, String> {
            return synchronized(this) {
                Collections.unmodifiableMap(HashMap(keys))
            }
        }

        /**
         * Trims characters up to and including space from both ends, then keeps the first
         * maxEntryLength characters; with maxEntryLength 5, "  abcdefg " becomes "abcde". Null
         * stays null, and a negative maxEntryLength makes substring throw.
         */
        fun sanitizeString(value: String?): String? {
            var result = value
            if (result != null) {
                result = result.trim { it <= ' ' }
                if (result.length > maxEntryLength) {
                    result = result.substring(0, maxEntryLength)
                }
            }
            return result
        }

        fun setKey(key: String?, value: String?) {
            synchronized(this) {
                if (key == null) {
                    throw IllegalArgumentException("Custom attribute key must not be null.")
                }
                // The limit check uses the sanitized key, so " a" and "a" count as the same entry.
                val sanitizedKey = sanitizeString(key)!!
                if (keys.size >= maxEntries && !keys.containsKey(sanitizedKey)) {
                    LogUtil.writeData()
                } else {
                    // A null value is stored as an empty string rather than removing the key.
                    keys[sanitizedKey] = if (value == null) "" else sanitizeString(value)!!
                }
            }
        }

        /**
         * Applies setKey's rules to each entry, but logs over-limit keys once after the loop. A
         * null key throws partway through, and the entries before it stay stored.
         */
        fun setKeys(keysAndValues: Map<String?, String?>) {
            synchronized(this) {
                var overLimit = 0
                for ((key, value) in keysAndValues) {
                    if (key == null) {
                        throw IllegalArgumentException("Custom attribute key must not be null.")
                    }
                    val sanitizedKey = sanitizeString(key)!!
                    // Size is checked anew for each entry; with 63 keys stored and two new ones
                    // passed, the first is stored and the second is counted as over the limit.
                    if (keys.size >= maxEntries && !keys.containsKey(sanitizedKey)) {
                        overLimit++
                        continue
                    }
                    keys[sanitizedKey] = if (value == null) "" else sanitizeString(value)!!
                }
                if (overLimit > 0) {
                    LogUtil.writeData()
                }
            }
        }
    }

    constructor(context: Context) : this(context, AppComponents.repository)

    init {
        // Runs during construction, so every instance has its clients, settings and touch handler
        // before any load.
        setUpView()
    }

    fun setOnLoadJs(value: String?) { onLoadJs = value }
    fun setWillAppearJs(value: String?) { willAppearJs = value }
    fun setDidAppearJs(value: String?) { didAppearJs = value }
    fun setPageLoaded(value: Boolean) {
        if (value && progressListener != null) {
        }
        pageLoaded = value
    }

    fun setOnUrlRequestedListener(listener: OnUrlRequestedListener?) { urlListener = listener }
    fun getUrlListener(): OnUrlRequestedListener? = urlListener

    fun setProgressListener(progressListener: ProgressListener?) { this.progressListener = progressListener }

    /**
     * Loads about:blank and resets pageLoaded and the scroll offset, so a reused view starts blank
     * at the top; when the blank page finishes, onPageFinished sets pageLoaded again and reruns
     * the stored scripts.
     */
    override fun clearView() {
        super.loadUrl("about:blank")
        setPageLoaded(false)
        scrollX = 0
        scrollY = 0
    }

    fun isPageLoaded() = pageLoaded

    fun injectPendingJs() {
        willAppearJs?.let { evaluate(it) }
        onLoadJs?.let { evaluate(it) }
        didAppearJs?.let { evaluate(it) }
    }

    /**
     * evaluateJavascript is given no result callback, so any value the script returns is
     * discarded.
     */
    fun evaluate(js: String) {
        evaluateJavascript(js, null)
    }

    /**
     * Auth from the URL's user info is stored first. The interface is added before loadUrl because
     * an object added with addJavascriptInterface becomes visible to pages only from the next
     * load. The extra headers go only on the top-level request.
     */
    fun loadUrlWithHeaders(urlToLoad: String, headers: Map<String, String>?) {
        applyAuth(urlToLoad)
        addJavascriptInterface(Interceptor(), "interceptor")
        headers?.let { loadUrl(urlToLoad, it) } ?: loadUrl(urlToLoad)
    }

    private fun applyAuth(s: String) {
        val params: Array<String>
        val url = try {
            val u = URL(s)
            params = u.userInfo.split(":".toRegex()).toTypedArray()
            u
        } catch (e: Exception) {
            Logger.warn("Unable to apply auth params")
            return
        }

        // The suffix comes from the protocol alone, so an explicit port such as 8080 is ignored
        // and any other protocol gets only the bare host.
        val suffix = when {
            url.protocol == "http" -> ":80"
            url.protocol == "https" -> ":443"
            else -> ""
        }

        try {
            setHttpAuthUsernamePassword(
                url.host + suffix,
                "server",
                params[0],
                params[1],
            )
        } catch (e: Exception) {
            Logger.warn("Unable to apply auth params")
        }
    }

    private fun setUpView() {
        webChromeClient = ChromeClient()
        webViewClient = WebClient()
        overScrollMode = OVER_SCROLL_NEVER
        with(settings) {
            // Nothing comes from the HTTP cache, text zoom is fixed at 100 percent, and the wide
            // viewport with overview mode fits pages to the view's width.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            textZoom = 100
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }
        isFocusable = true
        isFocusableInTouchMode = true
        isHapticFeedbackEnabled = true
        isClickable = true

        // Remote debugging of web contents follows a boolean in the default shared preferences,
        // false when it is absent; setWebContentsDebuggingEnabled is static, so it applies to
        // every WebView in the process.
        fun isDebugEnabled(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(decodeString(0, 17, '\u6B50').intern(), false)

        setWebContentsDebuggingEnabled(isDebugEnabled(context))

        setOnTouchListener { view, event ->
            handleTouch(view, event)
        }
    }

    /**
     * Returns false so the touch is not consumed and the WebView still scrolls and clicks as
     * usual; a failing focus request is only reported.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        try {
            // Takes focus on touch down and up when the view doesn't have it yet.
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                    if (!v.hasFocus()) {
                        v.requestFocus()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.report(e, "Failed to request focus from webview")
        }
        return false
    }

    // Patches XMLHttpRequest to tag each request URL and report its headers and body to the interceptor interface.
    private fun injectXhr() {
        // Each patch checks for its saved original first, so running this after every finished
        // load never wraps a function twice. The random number after '#spotmefix' keeps two
        // identical requests from sharing one entry in interceptedRequests.
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallyOpen) {XMLHttpRequest.prototype.reallyOpen=XMLHttpRequest.prototype.open;XMLHttpRequest.prototype.open=function(method,url,async,user,password){this._url = url + '#spotmefix' + Math.random(); this._headers={}; this._method = method; this.reallyOpen(method,this._url,async,user,password);}}")
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySetRequestHeader) {XMLHttpRequest.prototype.reallySetRequestHeader=XMLHttpRequest.prototype.setRequestHeader;XMLHttpRequest.prototype.setRequestHeader=function(key, value){this._headers[key]=value; this.reallySetRequestHeader(key, value);}}")
        // The JavaScript bridge call blocks until it returns, so the body is stored before the
        // real send can reach shouldInterceptRequest. If no interceptor interface is registered,
        // the call throws in the page and the real send does not run.
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySend) {XMLHttpRequest.prototype.reallySend=XMLHttpRequest.prototype.send;XMLHttpRequest.prototype.send=function(body){window.interceptor.interceptSend(location.href, this._url, this._method, JSON.stringify(this._headers), body);this.reallySend(body);}}")
    }

    fun setHeaders(map: Map<String, String>?) {}

    /**
     * One captured XHR; body is whatever the page passed to send, which may be null.
     */
    inner class InterceptedRequest(
        val url: String,
        val headers: Map<String, String>,
        val body: String?,
    )

    @Suppress("unused")
    inner class Interceptor {
        @JavascriptInterface
        @Throws(URISyntaxException::class, IOException::class)
        fun interceptSend(baseUrlString: String?, urlString: String?, method: String?, headers: String?, body: String?) {
            try {
                val baseUrl = URI(baseUrlString)
                val url = baseUrl.resolve(URI(urlString))
                val typeReference = object : TypeReference<Map<String, String>>() {}
                val headersMap: Map<String, String> = ObjectMapperFactory.getMapper().readValue(headers, typeReference)
                val request = InterceptedRequest(url.toString(), headersMap, body)
                interceptedRequests[request.url] = request
            } catch (e: Exception) {
                Logger.report(e, "Impossible to parse url")
            }
        }
    }

    inner class ChromeClient : WebChromeClient() {
        /**
         * Every prompt() call is confirmed at once without a value and without showing a dialog;
         * returning true tells WebView the prompt is handled.
         */
        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            result.confirm()
            return true
        }

        /**
         * Page console output goes to Logger; returning true marks the message as handled.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Logger.log("[console message]: %s", consoleMessage.message())
            return true
        }

        /**
         * Returning true takes over the request; the callback is answered later by the chooser
         * result, or with null when permission is refused.
         */
        override fun onShowFileChooser(webView: WebView?, fileCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            ViewExtensions.findActivity(context)?.let { activity ->
                activity.requestReadStoragePermission { isGranted ->
                    if (isGranted as Boolean) {
                        openFileChooser(activity, fileCallback, fileChooserParams)
                    } else {
                        fileCallback?.onReceiveValue(null)
                        showPermissionDialog(activity)
                    }
                }
            }
            return true
        }
    }

    inner class WebClient : WebViewClient() {
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any certificate error cancels the load, so such pages never load.
            handler.cancel()
        }

        /**
         * Runs for every finished load, about:blank included: XHR is patched again on the new
         * document, pageLoaded is set, and then the stored scripts are queued.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            injectXhr()
            setPageLoaded(true)
            injectPendingJs()
        }

        /**
         * Returning true keeps the WebView from loading the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url
            val uri = url.toString()

            if (uri.startsWith("mailto:")) {
                try {
                    val mailTo = MailTo.parse(uri)
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    // The whole to field, commas included, goes in as a single entry of the
                    // address array.
                    val receivers = arrayOf(mailTo.to)
                    emailIntent.type = "text/plain"
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, receivers)
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    emailIntent.putExtra(Intent.EXTRA_CC, mailTo.cc)
                    emailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                    context.startActivity(emailIntent)
                    return true
                } catch (e: Exception) {
                    Logger.report(e, "Unable to parse mailto url! :: $uri")
                }
                // A parse failure or a missing email app lands here and returns false, so the
                // WebView then tries the mailto URL itself.
                return false
            }

            if (uri.startsWith("tel:")) {
                val callIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                context.startActivity(callIntent)
                return true
            }

            // Any URL starting with this prefix goes to the String overload and is never loaded,
            // even when no listener is set.
            if (uri.startsWith("prirero")) {
                (view as PooledWebView).getUrlListener()?.handleUrl(uri)
                return true
            }

            try {
                // The listener's result is inverted: true lets the WebView load the URL, and false
                // means the listener took it over. With no listener the result is false, so the
                // URL loads here.
                return (view as PooledWebView).getUrlListener()?.handleUrl(url)?.not() ?: false
            } catch (e: Exception) {
                Logger.report(e, "Unable to execute listener!")
            }

            return false
        }

        /**
         * Returning null lets WebView load the resource itself; that happens when the listener
         * answers false, the fetch fails, an image or untyped body comes back, or any exception is
         * thrown.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            var response: WebResourceResponse? = null
            val uri = request.url
            var url = uri.toString()

            val listener = (view as PooledWebView).getUrlListener()
            if (listener?.handleUrl(uri) != false) {
                try {
                    // The entry is taken out under the full URL, marker included, before the
                    // fragment is cut off below.
                    val interceptedRequest = interceptedRequests.remove(url)

                    // Drops everything from the first '#', so neither the XHR marker nor a page
                    // fragment reaches the server.
                    if (url.contains("#")) {
                        url = url.split("#")[0]
                    }

                    if (url.substring(url.length - 1) == "?") {
                        url = url.substring(0, url.length - 1)
                    }

                    // Percent escapes are decoded and '+' becomes a space, so "a%20b+c" turns into
                    // "a b c" in the URL that is requested.
                    val decodedUrl = URLDecoder.decode(url, "UTF-8")

                    // The MIME type is taken from the URL's extension, not from the response:
                    // ".png" gives "image/png", and a path without an extension gives null.
                    val mime: String? = MimeTypeMap.getFileExtensionFromUrl(decodedUrl)?.let {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                    }
                    // runBlocking makes this callback wait for the network result, because
                    // shouldInterceptRequest has to return its response synchronously.
                    response = runBlocking {
                        val deferredResult = async {
                            when (request.method) {
                                "POST" -> {
                                    // WebResourceRequest carries no body, so POST and PUT are
                                    // replayed only when the patched XHR captured one; otherwise
                                    // null leaves the request to WebView.
                                    interceptedRequest ?: return@async null
                                    // A POST whose last path segment is upload-photo sends the
                                    // picked file instead of the captured body.
                                    if (request.url.lastPathSegment == "upload-photo") {
                                        uploadPhoto(decodedUrl)
                                    } else {
                                        repository.post(decodedUrl, interceptedRequest.body, interceptedRequest.headers)
                                    }
                                }

                                "PUT" -> {
                                    interceptedRequest ?: return@async null
                                    repository.put(decodedUrl, interceptedRequest.body, interceptedRequest.headers)
                                }
                                else ->
                                    repository.get(decodedUrl, interceptedRequest?.headers ?: emptyMap())
                            }
                        }
                        val result = deferredResult.await()

                        // bytes() reads the whole body and closes it, and the text is decoded as
                        // UTF-8 whatever charset the response declares.
                        if (result is NetworkResult.Success<*>) {
                            val responseBody = result.data as ResponseBody
                            val bytes = responseBody.bytes()
                            val text = String(bytes, Charsets.UTF_8)
                            when (responseBody.contentType()?.subtype) {
                                null, "gif", "png", "jpeg" -> null
                                "json" -> {
                                    // A JSON body that is not an object, such as an array, throws
                                    // here and is reported by the outer catch, so the page gets no
                                    // response from this path.
                                    val events = ObjectMapperFactory.getMapper().readValue(text, Map::class.java)
                                    @Suppress("UNCHECKED_CAST")
                                    AppComponents.appScriptsExecutor.handleEvents(events as Map<String, Any>)
                                    // The events go to appScriptsExecutor, and the same JSON text
                                    // is still returned to the page.
                                    WebResourceResponse(mime, "UTF-8", ByteArrayInputStream(text.toByteArray(Charsets.UTF_8)))
                                }
                                else ->
                                    WebResourceResponse(mime, "UTF-8", ByteArrayInputStream(bytes))
                            }
                        } else {
                            // Any non-success result is taken to be an Error; its exception and
                            // HTTP code are reported.
                            val error = result as NetworkResult.Error
                            Logger.report(
                                error.exception,
                                "Unable to process url: $url, error code: ${error.httpCode}",
                            )
                            null
                        }
                    }
                } catch (e: Exception) {
                    Logger.report(e, "Unable to process url: $url")
                }
            }

            return response
        }

        /**
         * URLs with this prefix go to the listener's String overload instead of the default
         * handling.
         */
        override fun onLoadResource(view: WebView, url: String) {
            if (url.startsWith("prirero")) {
                (view as PooledWebView).getUrlListener()?.handleUrl(url)
            } else {
                super.onLoadResource(view, url)
            }
        }

        /**
         * Sends the first file chosen in the activity as the multipart field "photo" with type
         * image/jpeg, whatever the file really is. With no activity or no chosen file, uri!!
         * throws and shouldInterceptRequest reports it and returns null.
         */
        private fun uploadPhoto(url: String): NetworkResult<*> {
            val uri = ViewExtensions.findActivity(context)?.chosenFileUris?.get(0)
            val path = UriPathResolver.resolve(App.get(), uri!!)
            val imageFile: File = File(path)

            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "photo",
                    imageFile.name,
                    imageFile.asRequestBody("image/jpeg".toMediaType()),
                )
                .build()

            val request: Request = Request.Builder()
                .url(url)
                .post(multipartBody)
                .build()

            // execute() is synchronous, which is fine here because the caller is already waiting
            // inside runBlocking.
            val response: Response = AppComponents.okHttpClient.newCall(request).execute()

            return if (response.isSuccessful) {
                // The body is returned unread; the caller's bytes() reads and closes it.
                NetworkResult.Success(response.body!!)
            } else {
                response.close()
                NetworkResult.Error(
                    IOException("Error while trying to upload the profile image"),
                    response.code,
                )
            }
        }
    }

    /**
     * The Uri overload means different things to each caller: in shouldOverrideUrlLoading true
     * lets this view load the URL, and in shouldInterceptRequest anything but false sends it
     * through the repository. The String overload receives the prefixed app URLs.
     */
    interface OnUrlRequestedListener {
        fun handleUrl(uri: Uri): Boolean
        fun handleUrl(url: String)
    }
}
