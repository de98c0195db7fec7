/*
 * Times a nav_evt analytics event for a screen. Each constructor takes the nav doc and hash code
 * from a fragment or view model, and track() then fills in a NavProperty. Equality and hashCode
 * depend only on that captured hash, so two events built from the same source object compare
 * equal.
 */
package o

import com.prirero.android.fragments.NavFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.properties.NavProperty

open class NavScreenEvent : TimedEvent {

    constructor(fragment: NavFragment<*, *>) : super("nav_evt") {
        this.navDoc = fragment.navDoc
        this.hash = fragment.hashCode()
        track()
    }

    constructor(frg: NavFrg<*>) : super("nav_evt") {
        this.navDoc = frg.navDoc
        this.hash = frg.hashCode()
        track()
    }

    constructor(event: BaseNavDocViewModel<*>) : super("nav_evt") {
        // A null nav doc on the source view model throws here before anything is tracked.
        this.navDoc = event.navDoc!!
        this.hash = event.hashCode()
        track()
    }

    /**
     * The id and connection mode are filled from the nav doc. The document id, type and skip flag
     * are copied only when all three analytic params are non-null; otherwise a warning is logged
     * and those values stay unset. Properties are set even when navDoc is null.
     */
    private fun track() {
        val properties = NavProperty()

        navDoc?.let {
            properties.id = it.id
            properties.connectionStatus = NavProperty.ConnectionModeType.fromBoolean(ConnectivityChangedReceiver.isNetworkConnected())

            val params = it.analyticParams
            if (params != null && params["document_id"] != null && params["document_type"] != null && params["do_not_track"] != null) {
                // These casts throw if a param holds another type, for example a String under
                // do_not_track.
                properties.documentId = params["document_id"] as String
                properties.documentType = params["document_type"] as String
                properties.skip = params["do_not_track"] as Boolean
            } else {
                Logger.warn("AnalyticParams for NavEvent are NULL")
            }
        } ?: Logger.warn("navDocument is NULL")

        super.setProperties(properties)
    }

    var navDoc: NavDoc? = null
    /**
     * Holds the source object's hash code, not this event's own.
     */
    private var hash = 0
    override fun hashCode() = hash
    public final override fun setProperties(event: AnalyticsProperties) {
        super.setProperties(event)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is NavScreenEvent) false else hash == other.hash
    }
}
