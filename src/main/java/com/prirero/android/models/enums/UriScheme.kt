package com.prirero.android.models.enums

/**
 * The scheme of a document location: fetched over http(s), read from a local file, or UNDEFINED
 * when the location names none of these.
 */
enum class UriScheme(val scheme: String) {
    HTTP("http"),
    HTTPS("https"),
    FILE("file"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme {
            val scheme = uri?.substringBefore("://", "")?.trim() ?: ""
            return values().firstOrNull { it != UNDEFINED && it.scheme.equals(scheme, ignoreCase = true) } ?: UNDEFINED
        }
    }
}
