/*
 * Pairs a nav doc with its rendered URL and header map. Equality covers all three fields, so two
 * keys built from equal inputs compare equal as state values.
 */
package o

import com.prirero.android.models.navdoc.WebViewNavDoc

import java.util.HashMap

class WebViewRequestKey(
    val navDoc: WebViewNavDoc,
    val url: String,
    val requestParams: HashMap<String, String>
) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is WebViewRequestKey) return false

        if(navDoc != other.navDoc) return false
        if(url != other.url) return false
        if (requestParams != other.requestParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the usual 31 multiplier, so
        // equal keys always hash equally.
        var result = navDoc.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + requestParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebViewUiState(navDoc=$navDoc, url=$url, requestParams=$requestParams)"
    }
}
