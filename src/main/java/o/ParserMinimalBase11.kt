/*
 * Loads the data a node needs for an event by requesting session, user and node data through the
 * given scope, then copying each successful result onto the event. Every failed result goes to
 * onError on the AudioAttributesCompatParcelizer() context, so onError can run up to three times
 * in one call. Only a successful node result refreshes the nav map, analytics settings and event
 * state before nodeCallback runs, and only that result is returned. The private decodeString
 * helper builds map keys from char arrays while holding a lock on shared fields.
 */
package o

import kotlinx.coroutines.CoroutineScope

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import java.util.UUID
import kotlinx.coroutines.withContext

/**
 * Subtracted from every char in decodeString after the offset is added, so the net shift per char
 * is offset minus 72.
 */
private const val CHAR_SHIFT = 72

/**
 * Loads all data required for the specific node and event.
 */
suspend fun EventActivator.loadNodeData(
    baseSettings: CoroutineScope,
    event: PrireRoEvent,
    nodeInfo: NodeInfo,
    onError: (t: Throwable, errorCode: Int?) -> Unit,
    nodeCallback: (node: Any) -> Unit
): NetworkResult<Map<String, Any>> {
    // Set first so later steps that read the event see this node.
    event.nodeInfo = nodeInfo

    val nodeUrl = event.nodeUrl
    val eid = event.eid
    val pid = event.pid

    // Filled into a new map, so adding User-Agent leaves the event's own header map unchanged.
    val headers = mutableMapOf<String, String>().apply {
        putAll(event.serverAuthHeaders)
        put("User-Agent", App.get().`MediaBrowserCompat$MediaItem`())
    }

    DeviceStatus.updateDeviceStatusDocument()

    // All three requests are made before any await, and their results are then awaited in the
    // order session, user, node.
    val sessionDeferred = baseSettings.write {
        ParserMinimalBase11Step1(nodeUrl, eid, headers)
    }

    val userDeferred = baseSettings.write {
        ParserMinimalBase11Step2(nodeUrl, eid, pid, headers)
    }

    val nodeDeferred = baseSettings.write {
        ParserMinimalBase11Step3(nodeUrl, eid, headers)
    }

    val sessionResult = sessionDeferred.await()
    val userResult = userDeferred.await()
    val nodeResult = nodeDeferred.await()

    // A session failure only reaches onError; loading goes on, and the return value still reflects
    // the node result alone.
    if (sessionResult is NetworkResult.Success) {
        event.sessionData = sessionResult.data
    }

    if (sessionResult is NetworkResult.Error) {
        val exception = sessionResult.exception
        val httpCode = sessionResult.httpCode
        withContext(AudioAttributesCompatParcelizer()) {
            onError(exception, httpCode)
        }
    }

    if (userResult is NetworkResult.Success) {
        event.user = userResult.data
        EventActivator.read(event, userResult.data)
    }

    if (userResult is NetworkResult.Error) {
        val exception = userResult.exception
        val httpCode = userResult.httpCode
        withContext(AudioAttributesCompatParcelizer()) {
            onError(exception, httpCode)
        }
    }

    // Only this branch updates app-wide state and calls nodeCallback.
    if (nodeResult is NetworkResult.Success) {
        val nodeData = nodeResult.data
        event.bootstrapData = nodeData
        IconCompatParcelizer().write(event)
        // Each successful load stores a new random UUID as label, and name is null when
        // analytics_endpoint is missing or not a String.
        this.RemoteActionCompatParcelizer().apply {
            name = nodeData["analytics_endpoint"] as? String
            label = UUID.randomUUID().toString()
        }

        // Update navs with the nav returned for the event config
        @Suppress("UNCHECKED_CAST")
        val navs = nodeData["navs"] as MutableMap<String, Map<String, Any>>
        val nav = RemoteActionCompatParcelizer(event, event.eventConfig)
        nav?.let {
            // Without a String id, the returned nav is dropped and navs is stored unchanged.
            val navId = (it[""] ?: it["nav_id"]) as? String
            if (navId != null) {
                // Existing nav config, or an empty one, overlaid with the returned nav.
                val config = navs[navId]?.toMutableMap() ?: mutableMapOf()
                // Returned values win over existing ones, so {a:1,b:2} overlaid with {b:3} gives
                // {a:1,b:3}.
                config.putAll(it)
                val threadTime = SystemClock.currentThreadTimeMillis()
                navs[decodeString(
                    charArrayOf(),
                    true,
                    TextUtils.indexOf("", "", 0) + 177,
                    8 - ExpandableListView.getPackedPositionGroup(0L),
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 3
                ).intern()] = config
            }
        }
        // Store the updated navs
        App.get().valuesMap = navs

        EventActivator.AudioAttributesCompatParcelizer(event)
        // Using this just to get basic info about node data.
        EventActivator.read(nodeData[decodeString(
            charArrayOf(),
            false,
            177 - ImageFormat.getBitsPerPixel(0),
            5 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
            1 - (ViewConfiguration.getTapTimeout() shr 16)
        ).intern()] as Map<String, Any>)
        EventActivator.write(event)
        NotificationScheduler.AudioAttributesCompatParcelizer().value.read()
        // nodeCallback runs only after the event and the nav map have been updated.
        withContext(AudioAttributesCompatParcelizer()) {
            nodeCallback(event)
        }
    }

    if (nodeResult is NetworkResult.Error) {
        val exception = nodeResult.exception
        val httpCode = nodeResult.httpCode
        withContext(AudioAttributesCompatParcelizer()) {
            onError(exception, httpCode)
        }
    }

    // Session and user errors do not change this value.
    return nodeResult
}

/**
 * Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
 */
private fun decodeString(chars: CharArray, reverse: Boolean, offset: Int, length: Int, rotation: Int): String {
    // The loop counter and scratch values live in shared getPaddingTop fields, so every use of
    // them happens while holding this lock.
    return synchronized(getPaddingTop.AudioAttributesCompatParcelizer) {
        var result = CharArray(length)
        getPaddingTop.IconCompatParcelizer = 0
        // chars must hold at least length entries; for example, an offset of 75 turns 'A' (65)
        // into 'D' (68).
        while (getPaddingTop.IconCompatParcelizer < length) {
            getPaddingTop.read = chars[getPaddingTop.IconCompatParcelizer]
            result[getPaddingTop.IconCompatParcelizer] = getPaddingTop.read + offset
            result[getPaddingTop.IconCompatParcelizer] = result[getPaddingTop.IconCompatParcelizer] - CHAR_SHIFT
            getPaddingTop.IconCompatParcelizer++
        }
        // Rotates left by rotation places, so abcde with rotation 2 becomes cdeab; a rotation
        // above length makes the copies fail.
        if (rotation > 0) {
            getPaddingTop.write = rotation
            val copy = CharArray(length)
            System.arraycopy(result, 0, copy, 0, length)
            System.arraycopy(copy, 0, result, length - getPaddingTop.write, getPaddingTop.write)
            System.arraycopy(copy, getPaddingTop.write, result, 0, length - getPaddingTop.write)
        }
        // Reversal runs after rotation, so abcde with rotation 2 and reverse set ends as baedc.
        if (reverse) {
            val reversed = CharArray(length)
            getPaddingTop.IconCompatParcelizer = 0
            while (getPaddingTop.IconCompatParcelizer < length) {
                reversed[getPaddingTop.IconCompatParcelizer] = result[length - getPaddingTop.IconCompatParcelizer - 1]
                getPaddingTop.IconCompatParcelizer++
            }
            result = reversed
        }
        String(result)
    }
}
