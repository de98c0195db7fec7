package com.prirero.android.domain.data.model

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.models.ActivatedPerson
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * An installed event, one row of the `events` table (see PrireRoDao), plus what is loaded for it
 * while it is the active event (node info, session, bootstrap data).
 */
class PrireRoEvent(
        var eid: String?,
        var pid: String?,
        var appEIDPID: String?,
        var actCode: String?,
        var authKey: String?,
        var imgUrl: String?,
        var isActivating: Boolean,
        var isInvitation: Boolean,
        var isTestEvent: Boolean,
        var languages: List<String>?,
        var mixPanelPID: String?,
        var activationUUID: String?,
        var privateKey: String?,
        var manifest: Map<String, Any?>?,
        var nodeUrl: String?,
        var parentEvent: String?,
        var categoryId: String?,
        eventDescription: Map<String, Any?>?,
        eventSettings: Map<String, Any?>?,
        eventConfig: Map<String, Any?>?,
        var i18n: Map<String, Any?>?,
        var user: ActivatedPerson?,
        var timeZoneName: String?,
        var stage: String?,
        var activeEvent: Boolean,
        var isActivationStoryboardChecked: Boolean,
        var streamID3Enabled: Map<String, Any?>?
) {
    var eventDescription: Map<String, Any?> = eventDescription ?: emptyMap()
    var eventSettings: Map<String, Any?> = eventSettings ?: emptyMap()
    var eventConfig: Map<String, Any?> = eventConfig ?: emptyMap()

    /** Set once the event's node answered the activation call. */
    var nodeInfo: NodeInfo? = null
    var sessionData: Session? = null
    var bootstrapData: Map<String, Any>? = null

    val eventName: String
        get() = eventDescription["name"] as? String ?: ""

    /** The code the event is activated with, as typed by the user. */
    val shortCode: String
        get() = actCode.orEmpty()

    val nodeApiUrl: String
        get() = "$nodeUrl/api/v1"

    /** The event's main database on its node. */
    val remoteDbName: String
        get() = "dbnode-ev-$eid"

    val userFirstName: String?
        get() = user?.fName

    val userLastName: String?
        get() = user?.lName

    val mixpanelToken: String?
        get() = eventConfig["mixpanel_token"] as? String

    val isAnonymousAnalytics: Boolean
        get() = eventConfig["anonymous_analytics"] == true

    /** Whether live streams carry ID3 metadata for this platform, as the event's streamID3Enabled map says. */
    val id3Enabled: Boolean
        get() = streamID3Enabled?.get("android") == true

    /** The event lock settings, when the event has any. */
    @Suppress("UNCHECKED_CAST")
    val eventLockProperties: LockProperties?
        get() = (eventSettings["event_lock"] as? Map<String, Any>)?.let { LockProperties(it) }

    /** The event's own time zone; the device's when it names none or an unknown one. */
    val timeZone: DateTimeZone
        get() = timeZoneName?.let { runCatching { DateTimeZone.forID(it) }.getOrNull() } ?: DateTimeZone.getDefault()

    fun hasAuthKey() = !authKey.isNullOrEmpty()

    /** The headers that authenticate the activated person with the event's node. */
    val serverAuthHeaders: Map<String, String>
        get() = if (hasAuthKey()) mapOf("Authorization" to authKey!!) else emptyMap()

    override fun equals(other: Any?) = other is PrireRoEvent && other.appEIDPID == appEIDPID

    override fun hashCode() = appEIDPID.hashCode()

    companion object {
        /** Stands for a start or end that the event does not give; compared by identity. */
        @JvmField
        val UNKNOWN_DATE_TIME: DateTime = DateTime(0L, DateTimeZone.UTC)
    }
}
