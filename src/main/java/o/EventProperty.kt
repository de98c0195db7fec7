/*
 * Holds analytics properties for the event id, participant id, brand and a fixed platform label.
 * They are filled from the active event and the app's branding when the object is built, then read
 * and replaced through the AnalyticsProperties overrides. A nested parser turns JSON into library
 * Settings by calling SettingsJsonParser's constructor through reflection.
 */
package o

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.settings.SettingsJsonParser
import org.json.JSONException
import org.json.JSONObject

@Suppress("PropertyName")
open class EventProperty : AnalyticsProperties {

    private lateinit var eventId: String
    lateinit var brand: String
    private lateinit var participantId: String
    private lateinit var environment: String

    /**
     * The fields are lateinit, so if a lookup throws, every field assigned after it stays unset
     * and reading it throws UninitializedPropertyAccessException.
     */
    init {

        try {
            environment = "android"

            eventId =
                if (AppComponents.repository.hasActiveEvent) AppComponents.repository.activeEvent.eid.orEmpty() else ""

            // With no active event both ids are empty; otherwise, for example, a null or empty
            // mixPanelPID with pid "p7" gives participantId "p7".
            participantId = if (AppComponents.repository.hasActiveEvent) AppComponents.repository.activeEvent.mixPanelPID.orEmpty().ifEmpty { AppComponents.repository.activeEvent.pid.orEmpty() } else ""

            brand = App.get().brandingName
        } catch (e: Exception) {
            Logger.log("EventProperty constructor: $e")
        }
    }

    final override fun RemoteActionCompatParcelizer(): String {
        return eventId
    }

    final override fun AudioAttributesCompatParcelizer(): String {
        return brand
    }

    final override fun IconCompatParcelizer(brand: String) {
        this.brand = brand
    }

    final override fun IconCompatParcelizer(): String {
        return participantId
    }

    final override fun read(participantId: String) {
        this.participantId = participantId
    }

    final override fun AudioAttributesCompatParcelizer(eventId: String) {
        this.eventId = eventId
    }

    final override fun write(): String {
        return environment
    }

    class SettingsParser private constructor() {
        private lateinit var settings: CurrentTimeProvider

        /**
         * Only this constructor assigns settings, so every SettingsParser built from outside has
         * it set before parse runs.
         */
        constructor(settings: CurrentTimeProvider) : this() {
            this.settings = settings
        }

        /**
         * Reflection failures surface as runtime exceptions next to the declared JSONException.
         */
        @Throws(JSONException::class)
        fun parse(json: JSONObject): Settings {
            // The library's parser: version 3 gets its own transform, every other version the other.
            val parser = SettingsJsonParser::class.java.getDeclaredConstructor(CurrentTimeProvider::class.java)
                .apply { isAccessible = true }.newInstance(settings)
            return parser.parseSettingsJson(json)
        }
    }
}
