package o

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request as this app, and a request to the active event's node as its activated
 * person (the event's auth headers).
 */
class SessionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("User-Agent", App.get().userAgent())
        val event = AppComponents.repository.activeEventOrNull
        val nodeUrl = event?.nodeUrl
        val url = chain.request().url
        if (event != null && !nodeUrl.isNullOrEmpty() && url.toString().startsWith(nodeUrl) &&
            nodeUrl.toHttpUrlOrNull()?.let { it.scheme == url.scheme && it.host == url.host && it.port == url.port } == true
        ) {
            event.serverAuthHeaders.forEach { (name, value) -> request.header(name, value) }
        }
        return chain.proceed(request.build())
    }
}
