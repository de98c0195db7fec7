package com.prirero.android.utils

/** The event's node API addresses: its base for a data source's path, and an app script's. */
object UrlHelper {

    @JvmStatic
    fun getNodeApiUrl(nodeUrl: String?, eid: String?): String = "${nodeUrl.orEmpty().trimEnd('/')}/api/v1/eid/$eid"

    @JvmStatic
    fun getNodeApiAppScriptUrl(nodeUrl: String?, eid: String?, jsPath: String): String =
        "${getNodeApiUrl(nodeUrl, eid)}/appscripts/${jsPath.trimStart('/')}"
}
