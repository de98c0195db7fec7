package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A web page screen: the page's url and the headers it is requested with, the scripts run as the page loads, appears and disappears, the template of the
 * script that hands it in-app notifications, and, for a virtual session, its live stream.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class WebViewNavDoc : NavDoc() {
    var url: String? = null
    var requestHeaders: Map<String, Any> = emptyMap()
    var onLoadJs: String? = null
    var willAppearJs: String? = null
    var didAppearJs: String? = null
    var willDisappearJs: String? = null
    var didDisappearJs: String? = null
    var onNotificationJsTemplate: String? = null
    var webviewRedirectAllowed: Boolean = false
    var liveStreamId: String? = null
    var videoBreakoutId: String? = null
    var pageParams: Map<String, Any> = emptyMap()
}
