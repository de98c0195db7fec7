/*
 * Processes a new-message push and decides whether the app handles it in the app or shows a system
 * notification. ensureEventExists and logReceived run first on the action scope. The decision then
 * runs on the dispatcher. It returns true only when the app is in the foreground, handle-message
 * script info is present and the active event matches the push's event and person ids. It then
 * broadcasts locally when the script path equals this class's own path, and otherwise POSTs to the
 * script URL and reads back a Boolean. A false decision leads to showNotification.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.Dispatchers

import android.content.Intent
import android.graphics.PointF
import android.media.AudioTrack
import android.view.KeyEvent

import androidx.room.withTransaction

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The public constructor always passes Dispatchers.IO, so the private one is the only way to
 * supply another dispatcher.
 */
class HandleNewMessageFromPush private constructor(
    displayContent: DisplayMessageContent,
    private val dispatcher: CoroutineDispatcher
) : NotificationBase<DisplayMessageContent.MessageData>(displayContent) {

    /**
     * An IO dispatcher suits the blocking OkHttp execute call made inside withContext.
     */
    constructor(content: DisplayMessageContent) : this(content, Dispatchers.IO)

    /**
     * When the script's path equals this value, the message is handled by a local broadcast
     * instead of an HTTP call.
     */
    private val path: String = "chats/handle-new-message-from-push"

    override fun execute() {
        // If ensureEventExists throws, the coroutine ends in errorHandler and no notification is
        // shown.
        actionScope().launch(errorHandler()) {
            ensureEventExists()
            logReceived()

            // true means the message was dealt with and the notification is suppressed.
            val handledMessage = withContext(dispatcher) {
                val messageData = notificationContent.data
                val jsInfo = messageData.handleMessageJsInfo
                val isReqFailover = AppForegroundState.isInForeground()

                // Each condition short-circuits to false. For example, a foreground app whose
                // active event has the same eid but another pid yields false, so the notification
                // is shown.
                isReqFailover && jsInfo != null
                        && AppComponents.repository.activeEventOrNull
                    ?.let { it.eid == notificationContent.eventId && it.pid == notificationContent.personId } == true
                        && if (path == jsInfo.path) {
                    // Receivers get the whole message data as a JSON string.
                    val dataValue = ObjectMapperFactory.getMapper().writeValueAsString(messageData)
                    Intent("notify_or_reload_conversation")
                        .putExtra("message_info", dataValue)
                        .also { AppComponents.localBroadcaster.sendBroadcast(it) }
                    // Sending the broadcast counts as handled.
                    true
                } else {
                    try {
                        val request = jsInfo.buildAppScriptRequest()
                        val response =
                            AppComponents.okHttpClient
                                .newCall(request)
                                .execute()
                        // use closes the response even when the checks below throw.
                        response.use {
                        val rawBody = response.body

                        // A non-2xx status or a missing body is thrown here so that the catch
                        // below handles it.
                        if (!response.isSuccessful || rawBody == null) {
                            throw IllegalStateException()
                        }

                        val mapper = ObjectMapperFactory.getMapper()
                        // The body must parse as a JSON boolean, and the script's answer decides
                        // whether the notification is shown.
                        mapper.readValue(rawBody.byteStream(), object : TypeReference<Boolean>() {})
                        }
                    } catch (error: Throwable) {
                        // The catch also covers failures while building the request.
                        Logger.report(
                            error,
                            "Unable to handle-message js: ${jsInfo.path}"
                        )
                        // without notification data there is nothing to fall back to
                        isNotificationMissing(messageData)
                    }
                }
            }
            if (!handledMessage) {
                showNotification()
            }
        }
    }

    /**
     * notificationContent must also be a TargetEventInfo, or the cast throws.
     */
    fun showNotification() {
        val messageData = notificationContent.data
        NotificationHelper.Holder.getInstance().notifyMessage(
            messageData.notificationId,
            messageData.message,
            messageData.notificationJsInfo,
            notificationContent as TargetEventInfo
        )
    }

    /**
     * Returns true if either the notification script info or the message is null.
     */
    private fun isNotificationMissing(data: DisplayMessageContent.MessageData): Boolean {
        return data.notificationJsInfo == null
                || data.message == null
    }

    private fun logReceived() {
        Logger.log(
            "Recieved message for: ${notificationContent.eventId} / ${notificationContent.personId}, id: ${notificationContent.data.notificationId}"
        )
    }

    /**
     * Rejects pushes without data, without eid/pid or without usable script info. It also rejects
     * pushes whose event is not stored locally.
     */
    private suspend fun ensureEventExists() {
        val messageData = notificationContent.data
            ?: throw IllegalArgumentException("Got app scripts push without the data: $notificationContent")
        val eid = notificationContent.eventId
        val pid = notificationContent.personId
        // The push is usable if it has both notification script info and a message, or if it has a
        // handle-message script.
        val hasAppScript = messageData.let { it.notificationJsInfo != null && it.message != null }
                || messageData.handleMessageJsInfo != null

        if (eid == null || pid == null || !hasAppScript) {
            throw IllegalArgumentException("Malformed push app scripts data: $notificationContent")
        }

        // The lookup runs inside a Room transaction, which suspends until it completes.
        val event: PrireRoEvent? = AppComponents.prireRoDB.withTransaction {
            AppComponents.repository.lookupEvent(eid, pid)
        }

        if (event == null) {
            throw RuntimeException("No event found for given eid/pid: $eid/$pid")
        }
    }

    companion object {

        private fun AppScriptInfo.buildAppScriptRequest(): Request {
            // The request uses the repository's active event, not the push's ids; execute only
            // calls this method after checking that the two match.
            val event: PrireRoEvent = AppComponents.repository.activeEvent
            val app = event.nodeUrl
            val eid = event.eid
            val path = this.path
            // the script URL is built by a method looked up at runtime from node URL, event id and script path
            val url = try {
                val length = PointF.length(0.0f, 0.0f)
                val maxVolume = AudioTrack.getMaxVolume()
                (nextLongValue.write(
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 32,
                    1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    KeyEvent.normalizeMetaState(0).toChar()
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, app, eid, path) as String
            } catch (e: Throwable) {
                // Rethrows the cause of a reflective invocation failure so the caller's catch sees
                // the underlying error.
                throw e.cause ?: e
            }
            // Null params become an empty map before the repository builds the request parameters.
            val data = AppComponents.repository.buildRequestParams(this.params ?: emptyMap<String, Any>())
            val jsonData = ObjectMapperFactory.getMapper().writeValueAsString(data)

            // A null media type means the body carries no Content-Type.
            val jsonDataBody = jsonData.toRequestBody(null)

            return Request.Builder()
                .url(url)
                .post(jsonDataBody)
                .build()
        }
    }
}
