package o

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Reports a notification's tracking URLs to the server: one empty POST per URL, sent in the
 * background; a failure is only logged.
 */
object UrlTracker {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun post(urls: List<String>?) {
        urls?.forEach { url ->
            val request = Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.warn("Notification URL not posted: %s", url, e)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                }
            })
        }
    }
}
