/*
 * Builds one notification's fields from either a JobParameters extras bundle or a plain map, with
 * the same fallbacks in both constructors. Missing text fields become empty strings, an empty
 * title gets a fixed default, and the body takes the first non-empty of subtitle, body and text.
 * The nested handler passes Crashlytics breadcrumbs to a CrashlyticsCore log.
 */
package o

import android.app.job.JobParameters

import com.prirero.android.helpers.CouchTyper
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler as onPointerUp
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore as recoverFocusFromState

class NotificationParams {

    /**
     * status, eid and pid are never null, because an absent key gives an empty string.
     */
    val status: String
    val eid: String
    val pid: String
    val title: String
    val body: String
    /**
     * sound, vibrate, led and alert keep the raw value, or null when the key is absent, so readers
     * must check the type themselves.
     */
    val sound: Any?
    val vibrate: Any?
    val led: Any?
    val alert: Any?
    val urls: Array<String>
    val timestamp: Int?

    constructor(params: JobParameters) {
        // toString accepts a value of any type, so a number 3 becomes "3".
        status = params.extras.get("status")?.let { it.toString() } ?: ""
        eid = params.extras.get("eid")?.let { it.toString() } ?: ""
        pid = params.extras.get("pid")?.let { it.toString() } ?: ""
        // The emptiness check runs after conversion, so a missing key and an explicit empty string
        // both get the default title.
        title = (params.extras.get("title")?.let { it.toString() } ?: "")
            .let { if (it.isEmpty()) { App.get(); "Example Expo" } else it }
        // For example, with subtitle absent, body "" and text "hi" this yields "hi", and with all
        // three absent it yields "".
        body = (params.extras.get("subtitle")?.let { it.toString() } ?: "")
            .let { if (it.isEmpty()) params.extras.get("body")?.toString() ?: "" else it }
            .let { if (it.isEmpty()) params.extras.get("text")?.toString() ?: "" else it }
        sound = params.extras.get("sound")
        vibrate = params.extras.get("vibrate")
        led = params.extras.get("led")
        alert = params.extras.get("alert")
        // Bundle's getStringArray gives null when the key is missing or holds another type, and
        // that falls back to an empty array.
        urls = params.extras.getStringArray("urls") ?: kotlin.emptyArray()
        timestamp = CouchTyper.toInteger(params.extras.get("timestamp"))
    }

    constructor(params: Map<String, Any>) {
        status = params.get("status")?.let { it.toString() } ?: ""
        eid = params.get("eid")?.let { it.toString() } ?: ""
        pid = params.get("pid")?.let { it.toString() } ?: ""
        title = (params.get("title")?.let { it.toString() } ?: "")
                .let { if (it.isEmpty()) { App.get(); "Example Expo" } else it }
        body = (params.get("subtitle")?.let { it.toString() } ?: "")
                .let { if (it.isEmpty()) params.get("body")?.toString() ?: "" else it }
                .let { if (it.isEmpty()) params.get("text")?.toString() ?: "" else it }
        sound = params.get("sound")
        vibrate = params.get("vibrate")
        led = params.get("led")
        alert = params.get("alert")
        // A single non-list value is wrapped, so "a" becomes a one-element array ["a"].
        urls = when(val urls = params.get("urls")) {
            is List<*> -> urls
            null -> emptyList<Any?>()
            else -> listOf(urls)
        }.let { (it as Collection<String>).toTypedArray() }
        timestamp = CouchTyper.toInteger(params.get("timestamp"))
    }

    /**
     * The private no-argument constructor forces callers through the one taking a CrashlyticsCore,
     * so state is set before any breadcrumb arrives.
     */
    class BreadcrumbLogger private constructor() : onPointerUp {

        private lateinit var state: recoverFocusFromState

        constructor(state: recoverFocusFromState) : this() {
            this.state = state
        }

        override fun handleBreadcrumb(operation: String) {
            // Logged with the time elapsed since Crashlytics started.
            state.log(operation)
        }
    }
}
