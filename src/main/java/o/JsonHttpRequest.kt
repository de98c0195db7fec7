/*
 * Wraps OkHttp calls to JSON endpoints for a fixed URL. The header set is built once at
 * construction from optional custom headers and, when the repository has an active event, that
 * event's server auth headers; every request reuses it. Bodies are serialized with the shared
 * ObjectMapper and sent with the UTF-8 JSON media type. All methods but the callback form of get
 * block on execute, so they must not run on the main thread, and callers own and must close each
 * returned Response.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class JsonHttpRequest private constructor(
    var url: String,
    hasActiveEvent: Boolean,
    additionalHeaders: Map<String, String>?,
) {

    /**
     * The active-event flag is read once here, so later event changes do not affect an existing
     * instance's headers.
     */
    constructor(
        url: String,
        additionalHeaders: Map<String, String>?,
    ) : this(url, AppComponents.repository.hasActiveEvent, additionalHeaders)

    constructor(url: String) : this(url, null)

    // Custom headers replace the JSON defaults; event-specific headers are added on top when an event is active.
    var headers: Headers = Headers.Builder().apply {
        // Non-empty custom headers replace both defaults entirely, so callers sending JSON must
        // include Content-Type themselves.
        if (!additionalHeaders.isNullOrEmpty()) {
            additionalHeaders.forEach { (name, value) -> add(name, value) }
        } else {
            add("Accept", "application/json")
            add("Content-Type", "application/json")
        }
        // set replaces any same-named header, so event auth wins: custom "Authorization: a" plus
        // event "Authorization: b" leaves only b. Throws if the flag is true but no event is
        // stored.
        if (hasActiveEvent) {
            (
                (
                    AppComponents.repository.activeEvent
                        ?: throw UninitializedPropertyAccessException("lateinit property activeEvent has not been initialized")
                ).serverAuthHeaders.entries
            ).forEach { (name, value) -> set(name, value) }
        }
    }.build()

    var mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    @Throws(IOException::class)
    fun createRequest(data: Any): Request {
        return Request.Builder()
            .url(url)
            .post(
                ObjectMapperFactory
                    .getMapper()
                    .writeValueAsBytes(data)
                    .toRequestBody(mediaType),
            )
            .headers(headers)
            .build()
    }

    @Throws(IOException::class)
    fun post(data: Any): Response {
        return postBytes(ObjectMapperFactory.getMapper().writeValueAsBytes(data))
    }

    @Throws(IOException::class)
    fun post(data: Any?, params: Map<String, String>?): Response {
        return AppComponents.okHttpClient.newCall(
            Request.Builder()
                .url(UrlQuery.build(url, params))
                .post(ObjectMapperFactory.getMapper().writeValueAsBytes(data).toRequestBody(mediaType))
                .headers(headers)
                .build(),
        ).execute()
    }

    @Throws(IOException::class)
    fun postBytes(data: ByteArray): Response {
        return AppComponents.okHttpClient.newCall(
            Request.Builder()
                .url(url)
                .post(data.toRequestBody(mediaType))
                .headers(headers).build(),
        ).execute()
    }

    @Throws(IOException::class)
    fun get(): Response {
        return AppComponents.okHttpClient.newCall(
            Request.Builder()
                .url(UrlQuery.build(url, null))
                .get().headers(headers).build(),
        ).execute()
    }

    @Throws(MalformedURLException::class, CharacterCodingException::class)
    operator fun get(params: Map<String, String>?, callback: Callback) {
        AppComponents.okHttpClient.newCall(
            Request.Builder()
                .url(UrlQuery.build(url, params))
                .get()
                .headers(headers)
                .build(),
        ).enqueue(callback)
    }

    companion object {
        @Throws(IOException::class)
        fun execute(request: Request): Response {
            return AppComponents.okHttpClient
                .newCall(request)
                .execute()
        }
    }
}
