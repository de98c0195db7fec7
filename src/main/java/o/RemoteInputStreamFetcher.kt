/*
 * Downloads a URL through an OkHttp Call.Factory and passes the bytes to a data callback as an
 * InputStream. loadData parses the URL, builds a request and enqueues the call, and
 * ResponseCallback then reports either a failure or the body's byte stream. The body is stored in
 * responseBody so cleanup() can close it, and the call is kept so cancel() can stop it.
 */
package o

import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class RemoteInputStreamFetcher(
    private val client: Call.Factory,
    private val url: String
) : SpecialEffectsController.Operation.State<InputStream> {

    private var stream: InputStream? = null

    // Set by the response callback so cleanup() can close it.
    internal var responseBody: ResponseBody? = null

    /**
     * Volatile so that cancel(), which may run on another thread, sees the call set by loadData.
     */
    @Volatile
    private var call: Call? = null

    override fun cleanup() {
        stream?.close()
        responseBody?.close()
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataSource() = DataSource.REMOTE


    override fun loadData(
        priority: Priority,
        callback: SpecialEffectsController.Operation.State.DataCallback<in InputStream>
    ) {
        // A malformed URL is reported to the callback and returns before any call is made, so call
        // stays null and cancel() does nothing.
        val parsedUrl = try {
            URL(url)
        } catch (e: MalformedURLException) {
            e.logError()
            callback.onLoadFailed(MalformedURLException("Following url: $url is malformed"))
            null
        } ?: return

        val request = Request.Builder().url(parsedUrl).build()
        call = client.newCall(request)
        call?.enqueue(ResponseCallback(callback, this))
    }

    override fun getDataClass() = InputStream::class.java

    class ResponseCallback internal constructor(
        private val callback: SpecialEffectsController.Operation.State.DataCallback<in InputStream>,
        private val fetcher: RemoteInputStreamFetcher
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback.onLoadFailed(e)
        }

        override fun onResponse(call: Call, response: Response) {
            fetcher.responseBody = response.body
            // A non-2xx response fails with the server's message and code, and a 2xx with no body
            // also fails, so onDataReady only receives a stream from a body that exists.
            if (response.isSuccessful) {
                val res = fetcher.responseBody
                if (res == null) {
                    callback.onLoadFailed(HttpException("respondBody is null", 404))
                } else {
                    callback.onDataReady(res.byteStream())
                }
            } else {
                callback.onLoadFailed(HttpException(response.message, response.code))
            }
        }

    }
}
