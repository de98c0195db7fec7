package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable

/**
 * Where a nav document, block or badge takes its data from: enum data given inline (params), a
 * URL of the event's node API, or an app script (js path) POSTed with the params. A scanner's
 * data source also carries its camera, web view and QR code settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DataSource : Serializable {

    enum class Type {
        @JsonProperty("enum") Enum,
        @JsonProperty("url") URL,
        @JsonProperty("js") JavaScript
    }

    @JsonProperty("type")
    var sourceType: Type? = null
    var method: String? = null
    @JsonProperty("url")
    var sourceUrl: String? = null
    var jsPath: String? = null
    @JsonProperty("headers")
    var sourceHeaders: Map<String, Any>? = null
    var params: Map<String, Any>? = null
    /** Inline data, converted to the type that the loader asks for. */
    var source: Any? = null
    var reloadOn: List<String>? = null
    /** A row whose source names what it shows gets a new view on each load, not its cached one. */
    var show: String? = null
    /** A data source the server turned off (the agenda's filters) is not loaded. */
    @JsonProperty("enabled")
    var isEnabled: Boolean = true
    var camera: Map<String, Any>? = null
    var webview: Map<String, Any>? = null
    @JsonProperty("qrcode")
    var qrCode: Map<String, Any>? = null

    /** False when the response is shown as it comes, its templates left unrendered. */
    var renderResponse: Boolean = true

    fun shouldRenderResponse() = renderResponse

    @get:JsonIgnore
    val reloadTriggers: ReloadTriggers
        get() = ReloadTriggers(reloadOn)

    fun hasWebview() = webview != null

    fun hasQRCode() = qrCode != null

    fun getQRMapping(key: String): String? = qrCode?.get(key) as? String

    fun getWebviewSource(): String? = webview?.get("source") as? String

    @Suppress("UNCHECKED_CAST")
    fun getWebviewHeaders(): Map<String, Any>? = webview?.get("headers") as? Map<String, Any>

    fun getWebviewHeight(): String? = webview?.get("height")?.toString()

    fun getWebviewHeightPhone(): String? = webview?.get("height_phone")?.toString()

    fun getWebviewPosition(): String? = webview?.get("position") as? String
}
