package o

import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.CharacterCodingException

/** Builds a GET url: the base url with the params appended to its query, in their map order. */
object UrlQuery {

    @JvmStatic
    @Throws(MalformedURLException::class, CharacterCodingException::class)
    fun build(baseUrl: String, params: Map<String, String>?): String {
        // Parsing first makes a malformed base url fail here rather than in the request.
        URL(baseUrl)
        if (params.isNullOrEmpty()) return baseUrl
        val query = params.entries.joinToString("&") { (name, value) ->
            URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        val separator = if (baseUrl.contains('?')) "&" else "?"
        return baseUrl + separator + query
    }
}
