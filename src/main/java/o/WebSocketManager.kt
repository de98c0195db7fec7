/*
 * Keeps one OkHttp web socket to the active event and routes incoming signals to listeners grouped
 * by signal type. connect builds the URL and auth header from the repository's active event, opens
 * the socket, registers every stored type and adds an in-app notification listener. addListener
 * and removeListener keep the listeners map in step with the server, sending register or
 * unregister messages only when a type gains its first or loses its last listener. The inner
 * listener answers pings and dispatches JSON signals; on failure it waits and calls connect again,
 * and the reconnecting flag makes the next onOpen run the reconnection callbacks.
 */
package o

import android.text.TextUtils
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Web socket connection.
 */
class WebSocketManager private constructor(
    private val repository: PrireRoRepository
) {

    /**
     * The no-argument constructor takes the repository from AppComponents.
     */
    constructor() : this(AppComponents.repository)

    /**
     * Null before the first connect and after onFailure clears the failed socket; send treats null
     * as the cue to connect first.
     */
    var webSocket: WebSocket? = null

    /**
     * Set by onOpen and cleared by onClosing, onClosed and onFailure; onFailure reads it after its
     * delay to skip reconnecting when a socket has opened meanwhile.
     */
    private var isOpen: Boolean = false

    /**
     * Set just before send or onFailure calls connect, read and cleared by the next onOpen, and
     * reset at once when connect opened no socket.
     */
    var reconnecting = false

    /**
     * Both formats take the active event's pid: with pid 42 they give the id
     * showInAppNotification_42 and the type notifications/showInAppNotification/42.
     */
    private val inAppNotificationIdFormat = "showInAppNotification_%s"
    private val inAppNotificationSignalFormat = "notifications/showInAppNotification/%s"
    /**
     * Created only by the first connect that finds an active event; later connects reuse it, so
     * its id and type keep that first event's pid.
     */
    private lateinit var inAppNotificationListener: SignalListener

    /**
     * Signals will post information to AppScripts when they are
     * reconnected.
     */
    val reconnectedSignalEvents = ConcurrentHashMap<String, ReconnectedSignalEvent>()

    /**
     * Internal map of [SignalListener] by signal type
     */
    private val listeners: MutableMap<String, MutableList<SignalListener>> = ConcurrentHashMap()

    /**
     * Both hooks do nothing unless overridden. Equality is listenerId plus signalType, so
     * addListener ignores a second object with the same pair and removeListener can remove through
     * an equal copy.
     */
    open class SignalListener(
        var listenerId: String,
        var signalType: String
    ) {

        open fun onSignalReceived(signal: Map<String, Any>) {

        }

        open fun onSignalReconnected() {

        }

        override fun toString(): String {
            return "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
        }

        // Hashes the same two fields equals compares; both are var, so changing them after the
        // listener is stored changes what contains and remove find.
        override fun hashCode(): Int {
            var result = listenerId.hashCode()
            result = 31 * result + signalType.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignalListener) return false
            if (listenerId != other.listenerId) return false
            if (signalType != other.signalType) return false
            return true
        }


    }

    /**
     * Connect to web socket
     * Will add listeners if not already added.
     */
    fun connect(signal: Map<String, Any>?) {
        // Without an active event nothing is opened, webSocket keeps its value and the given
        // signal is not sent.
        if (repository.hasActiveEvent) {
            repository.activeEvent.let {
                // The URL comes from a static method named RemoteActionCompatParcelizer taking a
                // PrireRoEvent, looked up by reflection on the class returned by
                // nextLongValue.write; reflection wraps what the invoked method throws, so its
                // cause is rethrown.
                val url = try {
                    (nextLongValue.write(
                        32 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        TextUtils.indexOf("", "", 0, 0),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod(
                            "RemoteActionCompatParcelizer",
                            PrireRoEvent::class.java
                        ).invoke(null, it) as String
                } catch (throwable: Throwable) {
                    // Rethrow the exception raised by the invoked method itself
                    throw throwable.cause ?: throwable
                }
                // A null authKey still sends the x-auth-token header, with an empty value.
                val eventAuthKey = it.authKey

                val request = Request.Builder()
                    .url(url)
                    .addHeader("x-auth-token", eventAuthKey.orEmpty())
                    .build()

                // Open web socket connection
                this@WebSocketManager.webSocket = AppComponents.okHttpClient.newWebSocket(
                    request,
                    PrireRoWebSocketListener()
                )

                // Send information if any
                if (signal != null) {
                    // The new socket is already stored, so send takes its else branch; OkHttp's
                    // send queues the message, so this works before onOpen.
                    send(signal)
                }

                // Register listeners
                listeners.keys.forEach { signalType ->
                    webSocket?.send(
                        RegisterToSignalMessage(signalType).toString()
                    )
                }

                // Register in-app notification signal
                if (!::inAppNotificationListener.isInitialized) {
                    val signalId = String.format(inAppNotificationIdFormat, it.pid)
                    val signalChannel = String.format(inAppNotificationSignalFormat, it.pid)

                    // Forwards only a notificationPayload that is a map; other signals on this
                    // type are dropped.
                    inAppNotificationListener = object : SignalListener(signalId, signalChannel) {
                        override fun onSignalReceived(signal: Map<String, Any>) {
                            super.onSignalReceived(signal)

                            (signal["notificationPayload"] as? Map<*, *>)?.let { payload ->
                                @Suppress("UNCHECKED_CAST")
                                InputDecorator.showNotification(payload as Map<String, Any>)
                            }
                        }
                    }
                }

                // On the first connect the type is new, so addListener sends its register message;
                // on later connects the equal listener is already stored, addListener does nothing
                // and the loop above has registered the type.
                addListener(inAppNotificationListener)
            }
        }
    }

    /**
     * Sends an unregister for every type that has a key in listeners, then closes with status
     * 1000, normal closure; the map is kept, so a later connect registers the same types again.
     */
    fun disconnect(reason: String) {
        // Unregister listeners before closing
        listeners.keys.forEach { signalType ->
            webSocket?.send(
                UnregisterFromSignalMessage(signalType).toString()
            )
        }

        webSocket?.close(1000, reason)
    }

    companion object {

        /**
         * Milliseconds onFailure sleeps before deciding whether to reconnect.
         */
        private fun reconnectDelay() = 10000
    }

    /**
     * OkHttp calls these on its own threads; as an inner class it reads and writes the manager's
     * flags and webSocket directly.
     */
    inner class PrireRoWebSocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            isOpen = true
            Logger.log("PrireRoWebSocketListener#onOpen()")

            // The flag is set before a reconnect opens a new socket, so this block runs only on
            // the open that follows.
            if (reconnecting) {
                // Cleared before the callbacks, so each reconnect runs them once.
                reconnecting = false

                // Trigger one time action sent with signal (using AppScripts actions)
                reconnectedSignalEvents.values.forEach { event ->
                    val appScriptInfo = AppScriptInfo(
                        event.appScriptPath,
                        mapOf("eventType" to "reconnected")
                    )

                    // Each stored event runs its appScriptPath with eventType reconnected; a
                    // failing script is reported and the loop goes on with the rest.
                    try {
                        AppComponents.appScriptsExecutor.executeAppScript(appScriptInfo)
                    } catch (exception: Exception) {
                        Logger.report(exception)
                    }
                }

                // Inform registered listeners
                listeners.values.forEach { mutableListOfListeners ->
                    mutableListOfListeners.forEach { appWebSocketListener ->
                        appWebSocketListener.onSignalReconnected()
                    }
                }
            }
        }

        /**
         * Text frames holding primus::ping are answered at once; any other frame is parsed as a
         * JSON object and its signal field dispatched by type.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            Logger.apply {
                log("PrireRoWebSocketListener#onMessage($webSocket, $text)")

                // replace changes every occurrence of ping in the text, not only the one in the
                // marker.
                if (text.contains("primus::ping")) {
                    log("Send pong response to primus")

                    // Primus ping pong
                    webSocket.send(text.replace("ping", "pong"))
                } else {
                    try {
                        val objectMapper = ObjectMapperFactory.getMapper()
                        // The TypeReference makes Jackson build a map; a frame without a signal
                        // key is ignored.
                        val signalMap =
                            objectMapper.readValue<Map<String, Any>>(text, object : TypeReference<Map<String, Any>>() {})
                        signalMap["signal"]?.let {
                            val signal =
                                objectMapper.convertValue<Map<String, Any>>(it, object : TypeReference<Map<String, Any>>() {})
                            // A signal without a type gets the empty type and reaches only
                            // listeners stored under the empty string; an unknown type reaches
                            // nobody.
                            val signalType = signal["type"]?.toString() ?: ""

                            // Inform registered listeners
                            listeners.getOrDefault(signalType, mutableListOf()).forEach { listener ->
                                listener.onSignalReceived(signal)
                            }
                        }
                    } catch (exception: IOException) {
                        // Jackson's parse errors are IOExceptions, so malformed JSON ends here.
                        error("Unable to get signal for websocket message")
                    }
                }
            }
        }

        /**
         * Binary frames are only logged.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            Logger.log("PrireRoWebSocketListener#onMessage(WebSocket, ByteString)")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Logger.log("PrireRoWebSocketListener#onClosing()")
            // Cleared on closing and closed alike, so onFailure's later check sees no open socket.
            isOpen = false
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logger.log("PrireRoWebSocketListener#onClosed()")
            isOpen = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            isOpen = false
            Logger.report(t)

            // Blocks this OkHttp thread for 10000 ms, then reconnects only if no socket reported
            // onOpen meanwhile.
            try {
                // Leave some time to let the web socket be reconnected
                Thread.sleep(reconnectDelay().toLong())

                if (!isOpen) {
                    // Cleared only when the field still holds the failed socket, so a newer socket
                    // stored meanwhile is kept.
                    if (this@WebSocketManager.webSocket === webSocket) {
                        this@WebSocketManager.webSocket = null
                    }

                    // Set before connect, so the new socket's onOpen runs the reconnection
                    // callbacks.
                    reconnecting = true

                    // Retry to reconnect to event
                    connect(null)

                    // Drop the reconnection action if no web socket instance was created
                    if (this@WebSocketManager.webSocket == null) {
                        reconnecting = false
                    }
                }
            } catch (interruptedException: InterruptedException) {
            }
        }
    }

    /**
     * A signal must carry a type. With no socket it connects and passes the signal along:
     * reconnecting is set, connect opens a socket and calls send again, which now sends a
     * SendSignalMessage; without an active event the signal is dropped and the flag reset.
     */
    fun send(signal: Map<String, Any>) {
        // Only a missing or null type is rejected.
        if (signal["type"] != null) {
            if (webSocket == null) {
                // Set first, so the new socket's onOpen sees it
                reconnecting = true

                connect(signal)

                // Drop the reconnection action if no web socket instance was created
                if (webSocket == null) {
                    reconnecting = false
                }
            } else {
                // Send signal to server
                webSocket?.send(SendSignalMessage(signal).toString())
            }
        } else {
            throw IllegalStateException("A signal needs to have a type")
        }
    }

    /**
     * Sent to the signal center to register on a signal
     */
    private fun sendRegisterToSignal(message: RegisterToSignalMessage) {
        Logger.log("AppWebSocketListener sendRegisterToSignal: $message")
        // Without a socket the message is dropped; the next connect registers every stored type.
        webSocket?.send(message.toString())
    }

    /**
     * Sent to the signal center to unregister from a signal
     */
    private fun sendUnregisterToSignal(message: UnregisterFromSignalMessage) {
        Logger.log("AppWebSocketListener sendUnregisterToSignal: $message")
        // Without a socket the message is dropped.
        webSocket?.send(message.toString())
    }

    /**
     * Add a listener for a signal coming from the app.
     * Registers on the signal center for the first listener of a signal type.
     */
    fun addListener(listener: SignalListener) {
        Logger.log("AppWebSocketListener add: $listener")
        // A type with no entry gets a fresh CopyOnWriteArrayList, so the forEach loops in onOpen
        // and onMessage can run while listeners are added or removed.
        val mutableListOfListeners =
            listeners.getOrDefault(listener.signalType, CopyOnWriteArrayList())
        // Duplicates by equals, meaning the same listenerId and signalType, are ignored.
        if (!mutableListOfListeners.contains(listener)) {
            // Checked before the add, so only a type's first listener sends a register message.
            val shouldRegisterToSignal = mutableListOfListeners.isEmpty()

            mutableListOfListeners.add(listener)
            // getOrDefault does not store the fresh list, so it is put into the map here.
            listeners[listener.signalType] =
                mutableListOfListeners

            if (shouldRegisterToSignal) {
                // Register listener on signal center
                sendRegisterToSignal(RegisterToSignalMessage(listener.signalType))
            }
        }
    }

    /**
     * Remove listener from internal storage
     */
    fun removeListener(listener: SignalListener) {
        Logger.log("AppWebSocketListener remove: $listener")
        val mutableListOfListeners =
            listeners.getOrDefault(listener.signalType, CopyOnWriteArrayList())

        // Unregisters only when this removal empties the list; removing an unknown listener sends
        // nothing.
        if (mutableListOfListeners.remove(listener)) {
            // Unregister listener on signal center
            val shouldUnregisterFromSignal = mutableListOfListeners.isEmpty()
            if (shouldUnregisterFromSignal) {
                sendUnregisterToSignal(UnregisterFromSignalMessage(listener.signalType))
            }
        }

        // Stored back even when empty or fresh, so the type stays a key and later connect and
        // disconnect calls still send register and unregister messages for it.
        listeners[listener.signalType] =
            mutableListOfListeners
    }
}
