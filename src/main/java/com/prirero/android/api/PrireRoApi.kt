package com.prirero.android.api

/** Names the backend gives its function-parameter types; each entry holds its key in a payload. */
object PrireRoApi {
    enum class FpType(@JvmField val key: String) {
        LocalNotification("local_notification")
    }
}
