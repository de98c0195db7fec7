/*
 * Loads an event for one node by starting session, user and bootstrap requests through
 * `MediaBrowserCompat$CustomActionResultReceiver`.write and applying each outcome to the shared
 * PrireRoEvent. Successful session and user data are stored on the event. Each failure is passed
 * to ParcelableVolumeInfo.IconCompatParcelizer, together with
 * parser.AudioAttributesCompatParcelizer(), as a callback holding onError, the exception and the
 * HTTP code. A successful bootstrap also sets analytics fields, merges base settings into the
 * navigation map, publishes that map on App and schedules onFinished. The bootstrap result is
 * returned whatever the other two outcomes were.
 */
package o

import kotlinx.coroutines.CoroutineScope

import android.graphics.Color
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import java.util.UUID

/**
 * Implemented as a suspend function type, so calling it with a CoroutineScope runs the whole load
 * and the three requests are started in that scope.
 */
class ParserMinimalBase9(
    private val event: PrireRoEvent,
    private val nodeInfo: NodeInfo,
    private val parser: EventActivator,
    private val onError: Function2<*, *, *>,
    private val onFinished: Function1<*, *>
) : suspend (CoroutineScope) -> NetworkResult<Map<String, Any>> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Map<String, Any>> {
        // Set before any request is started, so the event already carries this node for every step
        // below.
        event.nodeInfo = nodeInfo

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid

        // putAll runs before put, so a User-Agent entry already present in the auth headers is
        // replaced; the same map instance is handed to all three requests.
        val headers: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {

            this.putAll(event.serverAuthHeaders)

            put(
                "User-Agent", App.get().`MediaBrowserCompat$MediaItem`()
            )
        }

        DeviceStatus.updateDeviceStatusDocument()

        // Session, user and bootstrap data are requested concurrently and awaited in that order.
        val sessionAsync = `MediaBrowserCompat$CustomActionResultReceiver`.write(
            scope, null, null,
            `EventActivator$9$1`(nodeUrl, eid, parser, headers, null)
        )

        val userAsync = `MediaBrowserCompat$CustomActionResultReceiver`.write(
            scope, null, null,
            `EventActivator$9$2`(nodeUrl, eid, pid, parser, headers, null)
        )

        val eventBootstrapAsync = `MediaBrowserCompat$CustomActionResultReceiver`.write(
            scope, null, null,
            `EventActivator$9$3`(nodeUrl, eid, parser, headers, null)
        )

        // Each cast assumes the awaited value is a NetworkResult; anything else throws
        // ClassCastException.
        val sessionResult = sessionAsync.RemoteActionCompatParcelizer() as NetworkResult<*>
        val userResult = userAsync.RemoteActionCompatParcelizer() as NetworkResult<*>
        @Suppress("UNCHECKED_CAST")
        val eventBootstrapResult =
            eventBootstrapAsync.RemoteActionCompatParcelizer() as NetworkResult<Map<String, Any>>

        // Success and Error are tested separately, so a result that is neither leaves the event
        // untouched and reports nothing.
        if (sessionResult is NetworkResult.Success) {
            event.sessionData = sessionResult.data as Session
        }
        // Each failed request schedules its own error callback, so one invocation can schedule up
        // to three.
        if (sessionResult is NetworkResult.Error) {
            ParcelableVolumeInfo.IconCompatParcelizer(
                parser.AudioAttributesCompatParcelizer(),
                `EventActivator$9$4`(onError, sessionResult.exception, sessionResult.httpCode, null)
            )
        }

        if (userResult is NetworkResult.Success) {
            val user = userResult.data as User
            event.user = user
            // The user is stored on the event before EventActivator.read receives both.
            EventActivator.read(event, user)
        }
        if (userResult is NetworkResult.Error) {
            ParcelableVolumeInfo.IconCompatParcelizer(
                parser.AudioAttributesCompatParcelizer(),
                `EventActivator$9$5`(onError, userResult.exception, userResult.httpCode, null)
            )
        }

        // Runs even when the session or user request failed, since only the bootstrap outcome is
        // checked here.
        if (eventBootstrapResult is NetworkResult.Success) {
            val bootstrapData = eventBootstrapResult.data
            event.bootstrapData = bootstrapData

            parser.IconCompatParcelizer().write(event)

            val analytics = parser.RemoteActionCompatParcelizer()
            // A missing or non-string endpoint sets name to null rather than throwing; label gets
            // a new random UUID on every invocation.
            analytics.name = bootstrapData["analytics_endpoint"] as? String
            analytics.label = UUID.randomUUID().toString()

            @Suppress("UNCHECKED_CAST")
            val sequenceNavigations = bootstrapData["navs"] as MutableMap<String, Map<String, Any>>

            @Suppress("UNCHECKED_CAST")
            val baseSettings = parser.RemoteActionCompatParcelizer(
                event, event.eventConfig
            ) as Map<String, Any>?

            baseSettings?.let { map ->
                val navigationId = (map[""] ?: map["nav_id"]) as? String

                // A missing or non-string navigation id skips the merge and leaves the navigation
                // map as received.
                navigationId?.let {

                    // Starts from a copy of the existing entry, or an empty map; base settings
                    // then win on shared keys, e.g. nav {"a":1,"b":2} plus base {"b":3} gives
                    // {"a":1,"b":3}.
                    val navigationSettings = (sequenceNavigations[navigationId] ?: mapOf()).toMutableMap()

                    navigationSettings.putAll(map)

                    // The merged map is written back into the navigation map under the key
                    // returned by decodeString.
                    sequenceNavigations.put(decodeString(charArrayOf(), 8 - Color.green(0)).intern(), navigationSettings)

                }
            }

            // Published after the merge, so App sees the merged navigation settings.
            App.get().valuesMap = sequenceNavigations

            EventActivator.AudioAttributesCompatParcelizer(event)

            @Suppress("UNCHECKED_CAST")
            EventActivator.read(
                bootstrapData[decodeString(charArrayOf(), 5 - (ViewConfiguration.getTapTimeout() shr 16)).intern()]
                        as Map<String, Any>
            )
            EventActivator.write(event)

            (NotificationScheduler.AudioAttributesCompatParcelizer().value as NotificationScheduler).read()

            // onFinished is scheduled only on this success path.
            ParcelableVolumeInfo.IconCompatParcelizer(
                parser.AudioAttributesCompatParcelizer(),
                `EventActivator$9$6`(event, null, onFinished)
            )
        }
        if (eventBootstrapResult is NetworkResult.Error) {
            ParcelableVolumeInfo.IconCompatParcelizer(
                parser.AudioAttributesCompatParcelizer(),
                `EventActivator$9$7`(onError, eventBootstrapResult.exception, eventBootstrapResult.httpCode, null)
            )
        }

        // Session and user failures do not change the returned value.
        return eventBootstrapResult
    }

    companion object {
        /**
         * Round constants used by decodeString.
         */
        private const val KEY_A = '\u836f'
        private const val KEY_B = '\u080c'
        private const val KEY_C = '\ue7e0'
        private const val KEY_D = '\ub8f6'

        /**
         * Decrypts an encrypted string constant, two chars per block over 16 rounds,
         * and returns its first [length] chars.
         */
        private fun decodeString(encrypted: CharArray, length: Int): String {
            // The block index lives in the shared field
            // getTopDecorationHeight.AudioAttributesCompatParcelizer, so without this lock
            // concurrent calls would overwrite each other's position.
            synchronized(getTopDecorationHeight.read) {
                val decrypted = CharArray(encrypted.size)
                getTopDecorationHeight.AudioAttributesCompatParcelizer = 0
                val block = CharArray(2)
                // Reads two chars per step, so the input needs an even length or index + 1 runs
                // past the end.
                while (getTopDecorationHeight.AudioAttributesCompatParcelizer < encrypted.size) {
                    val index = getTopDecorationHeight.AudioAttributesCompatParcelizer
                    block[0] = encrypted[index]
                    block[1] = encrypted[index + 1]
                    // Int arithmetic: after one round sum is 17721, after two -22782, continuing
                    // down for all 16 rounds.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // block[1] is updated from block[0], then block[0] from the new block[1];
                        // toChar keeps the low 16 bits, so each char wraps.
                        block[1] = (block[1].code - ((block[0].code + sum)
                                xor ((block[0].code shl 4) + KEY_A.code)
                                xor ((block[0].code ushr 5) + KEY_B.code))).toChar()
                        block[0] = (block[0].code - ((block[1].code + sum)
                                xor ((block[1].code shl 4) + KEY_C.code)
                                xor ((block[1].code ushr 5) + KEY_D.code))).toChar()
                        sum -= 40503
                    }
                    decrypted[index] = block[0]
                    decrypted[index + 1] = block[1]
                    getTopDecorationHeight.AudioAttributesCompatParcelizer += 2
                }
                // Only the first length chars are returned; the rest of the buffer is dropped.
                return String(decrypted, 0, length)
            }
        }
    }

}
