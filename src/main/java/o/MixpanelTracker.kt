/*
 * Turns analytics events into Mixpanel calls: track picks a per-type builder that copies payload
 * fields into a JSONObject, withCommonProps adds the environment, event id, branding and, unless
 * the active event asks for anonymous analytics, the pid, and sendToMixpanel hands the result to
 * the MixpanelApi instance. start must run first, because it sets the lateinit context and the
 * isTokenSet flag that sendToMixpanel checks. stop clears that flag again. The token comes from
 * the buildType environment or from the active event in EventSession, and it is read again on
 * every send, so the instance in use can change between events. Each JSONException is caught and
 * reported as a false result.
 */
package o

import android.content.Context
import android.os.Message
import android.text.TextUtils

import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.android.utils.analytics.properties.NavProperty

import org.json.JSONException
import org.json.JSONObject

class MixpanelTracker : AnalyticsTracker {
    /**
     * Null until start finds a non-empty token; sendToMixpanel may later replace it with an
     * instance for an event-specific token.
     */
    private var mixpanel: MixpanelApi? = null
    /**
     * Gate read by sendToMixpanel; start sets it and stop clears it.
     */
    private var isTokenSet = false
    /**
     * Not reassigned in this class, so mixpanelToken always branches on the envName of
     * BuildType.DEFAULT.
     */
    private var buildType = BuildType.DEFAULT
    /**
     * Set by start; sendToMixpanel reads it only after isTokenSet is true, which needs start to
     * have run.
     */
    private lateinit var context: Context

    companion object {
        private const val TAG = "MixpanelAnalyticsService"
    }

    /**
     * Returns true only when the token is non-empty and getInstance gave back an instance.
     * isTokenSet is set from that null check, so it is true only when this returns true.
     */
    override fun start(context: Context): Boolean {
        this.context = context
        // Read once so the emptiness check and getInstance use the same value, since the getter
        // consults EventSession on each access.
        val mixpanelToken = mixpanelToken

        if (mixpanelToken.isNotEmpty()) {
            mixpanel = MixpanelApi.getInstance(this.context, mixpanelToken)
            info("set Mixpanel token with: %s", mixpanelToken)
            isTokenSet = mixpanel != null
            if (mixpanel != null) {
                info("Mixpanel service started")
                return true
            }
        }

        return false
    }

    /**
     * The dev and testlio environments, matched without regard to case, always use the dev token;
     * otherwise the active event's token wins, and the default is used when no event is active.
     * For example, envName "DEV" yields the dev token even while an event is active.
     */
    private val mixpanelToken : String
        get() = if (buildType.envName().equals("dev", ignoreCase = true) || buildType.envName()
                .equals("testlio", ignoreCase = true)
        ) {
            "YOUR_DEV_MIXPANEL_TOKEN"
        } else {
            val event = EventSession.getInstance().activeEvent
            // If the active event carries an empty token, start returns false and sendToMixpanel
            // warns instead of tracking.
            if (event != null) event.mixpanelToken else "YOUR_MIXPANEL_TOKEN"
        }

    override fun stop(): Boolean {
        // The local copy allows the smart cast from the nullable property.
        val api = mixpanel
        if (api != null) {
            // Cleared before sending so later track calls return false, even though mixpanel keeps
            // its reference.
            isTokenSet = false
            // The request goes through the service's messenger; mixpanel stays non-null, so a
            // second stop sends again and also returns true.
            api.service.messenger.send(Message.obtain().run {
                what = 2
                this
            })


            info("Mixpanel service stopped")
            return true
        }

        return false
    }

    override fun track(event: TrackEvent?): Boolean {
        // Null events are rejected with false before dispatch.
        if (event == null) return false
        // The first matching branch wins, so order matters only where one listed type extends
        // another. Unlisted types are sent with just the common properties.
        return when (event) {
            is DurationEvent -> trackDuration(event)
            is NavEvent -> trackNav(event)
            is NavEventBasic -> trackNavBasic(event)
            is ActivationEvent -> trackActivation(event)
            is ActivationEventWrapper -> trackActivationWrapper(event)
            is SharedDocumentEvent -> trackSharedDocument(event)
            is PropsEvent -> withCommonProps(event, event.props)
            is FilterEvent -> trackFilter(event)
            is SearchEvent -> trackSearch(event)
            is OpenSourceEvent -> trackOpenSource(event)
            is LegalEvent -> trackLegal(event)
            is AgendaFiltersEvent -> trackAgendaFilters(event)
            is PictureInPictureEvent -> trackPictureInPicture(event)
            is UrlEvent -> trackUrl(event)
            else -> withCommonProps(event, JSONObject())
        }
    }

    private fun trackDuration(event: DurationEvent): Boolean {
        val propsJson = JSONObject()
        try {
            // The payload cast throws ClassCastException on a different payload type; only
            // JSONException is caught in these builders.
            propsJson.put("duration", (event.payload as DurationPayload).duration)
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackUsageEvent propsJson exception: $ex")
        }
        return false
    }

    // region Events
    private fun trackNav(event: NavEvent): Boolean {
        // A skipped navigation returns true, so callers see it as handled even though nothing is
        // sent.
        if ((event.payload as NavProperty).skip) { return true }
        val propsJson = JSONObject()

        val navProperty = event.payload as NavProperty

        try {
            propsJson.put("duration", navProperty.duration)
            propsJson.put("id", navProperty.id)
            propsJson.put("document_id", navProperty.documentId)
            propsJson.put("document_type", navProperty.documentType)
            propsJson.put("connection_status", navProperty.connectionStatus)

            // Optional fields are added only when non-null and non-empty, so the Mixpanel event
            // omits them rather than carrying blanks.
            if (!TextUtils.isEmpty(navProperty.dsType)) {
                propsJson.put("ds_type", navProperty.dsType)
            }
            if (!TextUtils.isEmpty(navProperty.asPath)) {
                propsJson.put("as_path", navProperty.asPath)
            }
            if (!TextUtils.isEmpty(navProperty.requestUrl)) {
                propsJson.put("request_url", navProperty.requestUrl)
            }

            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackNavEvent propsJson exception: $ex")
        }
        return false
    }

    /**
     * Builds the same properties as trackNav, but without the optional ds_type, as_path and
     * request_url fields.
     */
    private fun trackNavBasic(event: NavEventBasic): Boolean {
        if ((event.payload as NavProperty).skip) { return true }
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.payload as NavProperty).duration)
            propsJson.put("id", (event.payload as NavProperty).id)
            propsJson.put("document_id", (event.payload as NavProperty).documentId)
            propsJson.put("document_type", (event.payload as NavProperty).documentType)
            propsJson.put("connection_status", (event.payload as NavProperty).connectionStatus)

            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackNavEvent propsJson exception: $ex")
        }
        return false
    }
    private fun trackActivation(event: ActivationEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("type", (event.payload as LoginProperty).type.id)
            propsJson.put("state", (event.payload as LoginProperty).state.value)
            // error_code is included only when present.
            if ((event.payload as LoginProperty).errorCode != null) {
                propsJson.put(
                    "error_code",
                    (event.payload as LoginProperty).errorCode
                )
            }
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackActivationEvent propsJson exception: $ex")
        }
        return false
    }

    /**
     * Builds the same properties as trackActivation; only the error logging differs, passing the
     * exception itself.
     */
    private fun trackActivationWrapper(event: ActivationEventWrapper): Boolean {
        val propsJson = JSONObject()
        try {
            val payload = (event.payload as LoginProperty)
            propsJson.put("type", payload.type.id)
            propsJson.put("state", payload.state.value)
            if ((event.payload as LoginProperty).errorCode != null) {
                propsJson.put(
                    "error_code",
                    (event.payload as LoginProperty).errorCode
                )
            }
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error(ex)
        }
        return false
    }

    private fun trackSharedDocument(event: SharedDocumentEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put(
                "document_id",
                (event.payload as DocumentPayload).documentId
            )
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackSharedDocumentEvent propsJson exception: $ex")
        }
        return false
    }

    private fun trackFilter(event: FilterEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put(
                "is_old_agenda",
                (event.payload as FilterPayload).isOldAgenda
            )
            propsJson.put(
                "filters_applied_or_changed",
                (event.payload as FilterPayload).filtersAppliedOrChanged
            )
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackFilterEvent propsJson exception: $ex")
        }
        return false
    }

    private fun trackSearch(event: SearchEvent): Boolean {
        val propsJson = JSONObject()
        try {
            // Search events always report is_old_agenda as false, unlike trackFilter, which reads
            // it from the payload.
            propsJson.put("is_old_agenda", false)
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackSearchEvent propsJson exception: $ex")
        }
        return false
    }

    private fun trackOpenSource(event: OpenSourceEvent): Boolean {
        // Skipped entries return true like trackNav, and only duration, id and document_id are
        // sent.
        if ((event.payload as NavProperty).skip) { return true }
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.payload as NavProperty).duration)
            propsJson.put("id", (event.payload as NavProperty).id)
            propsJson.put("document_id", (event.payload as NavProperty).documentId)
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackOpenSourceEvent propsJson exception: $ex")
        }
        return false
    }

    private fun trackLegal(event: LegalEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_from_class", (event.payload as LegalPayload).isFromClass)
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackLegalRequirementEvent propsJson exception: $ex")
        }
        return false
    }

    private fun trackAgendaFilters(event: AgendaFiltersEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("list_id", (event.payload as AgendaFiltersPayload).listId)
            propsJson.put("apply", (event.payload as AgendaFiltersPayload).apply)
            propsJson.put("filters", (event.payload as AgendaFiltersPayload).filters)
            propsJson.put("query", (event.payload as AgendaFiltersPayload).query)
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackAgendaFiltersEvent propsJson exception: $ex")
        }
        return false
    }

    private fun trackPictureInPicture(event: PictureInPictureEvent): Boolean {
        val propsJson = JSONObject()
        try {
            val pictureInPictureProperty = event.payload as PictureInPicturePayload
            propsJson.put("state", pictureInPictureProperty.status.value)
            propsJson.put("duration", pictureInPictureProperty.duration)

            val extras = pictureInPictureProperty.extras
            if (extras != null) {
                // Extras are copied after state and duration, so an extra key named state or
                // duration overwrites those values.
                for (key in extras.keys) {
                    propsJson.put(key, extras[key])
                }
            }

            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error("trackPictureInPictureEvent propsJson exception: $ex")
        }
        return false
    }

    private fun trackUrl(event: UrlEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("url", (event.payload as UrlPayload).url)
            return withCommonProps(event, propsJson)
        } catch (ex: JSONException) {
            error(ex)
        }
        return false
    }

    // endregion

    private fun withCommonProps(token: TrackToken, propsJson: JSONObject): Boolean {
        // Common properties are added after the type-specific ones, so they overwrite any builder
        // key with the same name; for example, a picture-in-picture extra named env is replaced.
        try {
            propsJson.put("env", token.info().envName())
            propsJson.put("eid", token.info().eventId())
            // pid is omitted only when an event is active and flagged anonymous; with no active
            // event, pid is always sent.
            val activeEvent = EventSession.getInstance().activeEvent
            val isAnonymousAnalytics =
                if (activeEvent != null) activeEvent.isAnonymousAnalytics else false
            if (!isAnonymousAnalytics) {
                propsJson.put("pid", token.info().pid())
            }
            propsJson.put("branding", token.info().branding())

            // eventName becomes the Mixpanel event name, and the result of the send is passed back
            // up to track.
            return sendToMixpanel(token.eventName(), propsJson)
        } catch (ex: JSONException) {
            error("track propsJson exception: $ex")
        }
        return false
    }

    private fun sendToMixpanel(message: String, props: JSONObject): Boolean {
        // Tracking is allowed only between a start that found a non-empty token and an instance, and the next stop,
        // because stop clears isTokenSet and this returns false.
        if (isTokenSet) {
            // The token is recomputed here, so it follows the event active now rather than the one
            // seen at start.
            val mToken = mixpanelToken
            if (mToken.isNotEmpty()) {
                // An event-specific token replaces the default instance before tracking
                if (!mToken.equals("YOUR_MIXPANEL_TOKEN", ignoreCase = true)) {
                    // getInstance is called on every send that uses a non-default token; the
                    // default token keeps whatever instance is already held.
                    mixpanel = MixpanelApi.getInstance(this.context, mToken)
                    info("set Mixpanel token with: %s", mToken)
                }
                // The !! relies on the instance kept since start, or the one just fetched, being
                // non-null.
                mixpanel!!.track(message, props)
                info("trackWithMixpanelAPI - message: $message and properties: $props")
                return true
            } else {
                // Reached when the active event's token became empty after start succeeded; the
                // event is dropped and false is returned.
                warn(TAG, "Mixpanel token is empty, could not track!")
            }
        }
        return false
    }
}
