/*
 * Coordinates a video call. It gets a session id and token from the backend and hands them to the
 * call screen through a Bundle callback. It then reacts to session events by publishing the local
 * camera and subscribing to remote streams. Publisher and subscriber lists live in StateFlows,
 * which participants combines into grid items, and each subscriber's name is parsed once from its
 * connection data and cached. Audio-level and enable callbacks are routed to ParticipantListener
 * objects, registered either per subscriber or for the local user. startVideoCall must succeed
 * first, so that conversationId and sessionId are set before SessionHandler.onConnected reports
 * the call start; endSession tears everything down and clears that state.
 */
package o

import kotlinx.coroutines.Dispatchers

import android.media.AudioTrack
import android.os.Bundle
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.tasks.Task
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.String
import kotlin.String as ChatId
import kotlin.String as Name
import o.Logger.log as debug

/**
 * Each constructor default comes from AppComponents. The dispatcher is used for teardown and for
 * parsing subscriber names.
 */
class CallCoordinator(
    private val repository: VideoCallRepository = AppComponents.videoCallRepository,
    private val appScriptsExecutor: AppScriptsExecutor = AppComponents.appScriptsExecutor,
    val scope: CoroutineScope = AppComponents.scope,
    private val dispatcher: CoroutineContext = Dispatchers.IO
) {
    /**
     * Listeners keyed by the remote subscriber they follow; a later addListener for the same
     * subscriber replaces the earlier entry.
     */
    private val subscriberListeners = mutableMapOf<Subscriber, ParticipantListener>()
    /**
     * Listeners registered without a subscriber; only they receive the local publisher's audio
     * levels.
     */
    private val sessionListeners = mutableListOf<ParticipantListener>()
    /** The session-level listeners: those of the local user. */
    val listeners: List<ParticipantListener> get() = sessionListeners

    /** Whether a listener follows the subscriber's levels. */
    fun hasListener(subscriber: Subscriber?): Boolean = subscriber != null && subscriberListeners.containsKey(subscriber)

    /**
     * While this is null, endSession clears embeddedUrl and does nothing else.
     */
    var activeSession: Session? = null

    /**
     * A null subscriber puts the listener in the session list, which is a plain list and may hold
     * the same listener twice.
     */
    fun addListener(listener: ParticipantListener, subscriber: Subscriber?) {
        if (subscriber != null) {
            subscriberListeners[subscriber] = listener
        } else {
            sessionListeners += listener
        }
    }

    fun removeListener(listener: ParticipantListener) {
        // The session list is searched first, and only on a miss is every subscriber entry mapping
        // to this listener dropped; filter builds a separate map, so removing from
        // subscriberListeners inside forEach does not iterate the map being changed.
        if (!sessionListeners.remove(listener)) {
            subscriberListeners
                .filter { it.value == listener }
                .forEach { subscriberListeners.remove(it.key) }
        }
    }

    /**
     * The whole map is replaced on each change rather than mutated, so collectors of
     * subscriberNames receive a new value every time.
     */
    private val mutableSubscriberNames =
        MutableStateFlow<MutableMap<Subscriber, Pair<ChatId, Name>>> (mutableMapOf())
    val subscriberNames: StateFlow<Map<Subscriber, Pair<ChatId, Name>>> = mutableSubscriberNames.asStateFlow()

    private val mutablePublisher = MutableStateFlow<Publisher?>(null)
    val publisher: StateFlow<Publisher?> = mutablePublisher.asStateFlow()

    private val mutableSubscribers = MutableStateFlow<List<Subscriber>>(mutableListOf())
    val subscribers: StateFlow<List<Subscriber>> = mutableSubscribers.asStateFlow()

    /**
     * Fired by onConnected when the call is refused for having more than 50 subscribers.
     */
    val signal = SingleLiveEvent<Void>()

    /**
     * Set only after the join request in startVideoCall succeeds; read by startCall and
     * endSession.
     */
    private var conversationId: String? = null
    private var sessionId: String? = null
    var embeddedUrlEnabled: Boolean = false
    var embeddedUrl: String? = null

    /**
     * With a publisher and no subscribers, the list holds only the local user. Otherwise an extra
     * local-user item with fakeId equal to the index goes before the subscribers at index 0, 3, 6
     * and so on. For example, four subscribers give local(0), s0, s1, s2, local(3), s3, which is
     * six items. Both sources are StateFlows with initial values, so combine emits from the start.
     */
    val participants: Flow<List<VideoCallItem>> =
        subscribers.combine(publisher) { subscribers, publisher ->
            mutableListOf<VideoCallItem>().apply {
                // With neither a publisher nor subscribers, the else loop runs zero times and the
                // list stays empty.
                if (publisher != null && subscribers.isEmpty()) {
                    add(
                        VideoCallItem(
                            userId(),
                            userName()
                        )
                    )
                } else {
                    subscribers.forEachIndexed { index, subscriber ->
                        if (index % 3 == 0) {
                            add(VideoCallItem(userId(), userName(), fakeId = index))
                        }
                        // The combine transform is a suspend lambda, so a subscriber seen for the
                        // first time has its connection data parsed here on the dispatcher.
                        val (id, name) = subscriberName(subscriber)
                        add(
                            VideoCallItem(
                                userId = id,
                                userName = name,
                                subscriber = subscriber
                            )
                        )
                    }
                }
            }
        }

    /**
     * Holds only subscribers whose last audio level was nonzero, most recent speaker first.
     */
    val orderedSubscribers = mutableListOf<Subscriber>()

    /**
     * Given to the Session, so connect, stream and error events reach this coordinator.
     */
    val sessionListener = SessionHandler(this)
    private val publisherAudioListener = PublisherKit.AudioLevelListener { publisher, l ->
        publisher.stream?.let { stream ->
            if (stream.hasAudio()) {
                // Local levels go only to session-level listeners, and only while the published
                // stream carries audio.
                sessionListeners.forEach { it.onAudioLevel(l) }
            }
        }
    }

    private val subscriberAudioListener = SubscriberKit.AudioLevelListener { subscriber, audioLevel ->
        orderedSubscribers.remove(subscriber)
        subscriber.stream?.let { stream ->
            if (stream.hasAudio()) {
                if (audioLevel != 0f) {
                    orderedSubscribers.add(0, subscriber as Subscriber)
                }
                subscriberListeners[subscriber]?.onAudioLevel(audioLevel)
            }
        }
    }

    private val videoListener = VideoListener(this)
    private val streamListener = StreamListener(this)

    private fun userName(): String{
        return "${repository.activeEvent.userFirstName} ${repository.activeEvent.userLastName}"
    }

    private fun userId(): String {
        // Throws when the active event has no user.
        return repository.activeEvent.user!!.id
    }

    /**
     * Returns the cached pair when present. Otherwise it reads the connection data as a JSON
     * object of strings, with a missing key becoming an empty string, and caches the result. For
     * example, data {"id":"7","name":"Ann"} yields ("7", "Ann") stored for that subscriber.
     */
    private suspend fun subscriberName(subscriber: Subscriber): Pair<ChatId, Name> {
        return withContext(dispatcher) {
            subscriber.stream.let {
                mutableSubscriberNames.value[subscriber] ?: run {
                    val data: Map<String, String> = ObjectMapperFactory
                        .getMapper()
                        .readValue(
                            it.connection.data,
                            object : TypeReference<Map<String, String>>() {}
                        )
                    val id = data["id"] ?: ""
                    val name = data["name"] ?: ""
                    (id to name).also { pair ->
                        mutableSubscriberNames.update { names ->
                            names.toMutableMap().also { values -> values[subscriber] = pair }
                        }
                    }
                }
                // The cached entry is returned, or the one just parsed.
            }
        }
    }

    /**
     * Teardown runs in scope on the dispatcher, so callers do not wait. The order is: detach
     * listeners, unsubscribe every subscriber, unpublish, notify the backend, then clear the ids
     * and emit empty flows.
     */
    fun endSession() {
        scope.launch(dispatcher) {
            embeddedUrl = null
            val session = activeSession ?: return@launch
            sessionListeners.clear()
            subscriberListeners.clear()
            // Detaching the session listener stops SessionHandler from receiving stream events
            // while the subscribers below are being removed.
            session.sessionListener = null
            mutableSubscribers.value.forEach { subscriber ->
                subscriber.onPause()
                subscriber.subscriberListener = null
                session.unsubscribe(subscriber)
            }
            // A new empty map replaces the cached one, so subscriberNames collectors see it
            // emptied.
            mutableSubscriberNames.update { mutableMapOf() }
            publisher.value?.let {
                it.onPause()
                session.unpublish(it)
            }

            // The backend is told only when a successful startVideoCall has recorded a
            // conversation.
            if (!conversationId.isNullOrEmpty()) {
                mapOf(
                    "conversation_id" to (conversationId ?: "")
                ).apply {
                    // The subscriber flow is emptied only at the end, so it still holds the remote
                    // participants here. With none, the whole call is stopped; otherwise this user
                    // only parts.
                    if(mutableSubscribers.value.isEmpty()) {
                        appScriptsExecutor.executeAppScript(
                            "chats/stop-video-call",
                            this
                        )
                    } else {
                        appScriptsExecutor.executeAppScript(
                            "chats/part-video-call",
                            this
                        )
                    }
                }
            }

            // Cleared after the scripts so the id above is still available to them.
            conversationId = null
            sessionId = null
            activeSession = null
            mutableSubscribers.emit(emptyList())
            mutablePublisher.emit(null)
        }
    }

    /**
     * For a null or empty sessionId, a POST creates a session and add-session-id stores its id on
     * the conversation. A second POST then returns the token, API key and session id, which reach
     * callback as VideoCallFragment arguments. If either request fails, the method returns without
     * calling callback.
     */
    suspend fun startVideoCall(sessionId: String?, conversationId: String, callback: (Bundle) -> Unit) {
        var uniqueId = sessionId

        val event = repository.activeEvent
        if (uniqueId.isNullOrEmpty()) {
            // the endpoint is resolved through a reflectively loaded class
            val url = try {
                val maxVolume = AudioTrack.getMaxVolume()
                (nextLongValue.write(
                    33 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                    ViewConfiguration.getDoubleTapTimeout() shr 16,
                    (AndroidCharacter.getMirror('0').code - 48).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid) as String
            } catch (e: Throwable) {
                // The invoked method's own exception arrives wrapped as the cause, so the cause is
                // rethrown when present.
                throw e.cause ?: e
            }
            val result = repository.post(url)
            // On failure uniqueId stays empty, and the check below returns early.
            if (result is NetworkResult.Success) {
                @Suppress("UNCHECKED_CAST")
                uniqueId = (result.data as Map<String, String>)["sessionId"] as String

                mapOf(
                    "session_id" to uniqueId,
                    "conversation_id" to conversationId
                ).apply {
                    appScriptsExecutor.executeAppScript(
                        "chats/add-session-id",
                        this
                    )
                }
            }
        }

        if(uniqueId.isNullOrEmpty()) return

        // the endpoint is resolved through a reflectively loaded class
        val url = try {
            val minVolume = AudioTrack.getMinVolume()
            val minVolume1 = AudioTrack.getMinVolume()
            (nextLongValue.write(
                32 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1),
                if (minVolume1 > 0f) 1 else if (minVolume1 == 0f) 0 else -1,
                (-1 - TextUtils.indexOf("", '0')).toChar()
            ) as Class<*>)
                .getMethod("AudioAttributesImplApi21Parcelizer", String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // The same id is sent under both keys.
        repository.post(
            endpoint = url,
            params = mapOf("sessionId" to uniqueId, "videoCallId" to uniqueId)
        ).let {
            if (it is NetworkResult.Success) {
                @Suppress("UNCHECKED_CAST")
                val data = (it.data as Map<String, Any>)
                @Suppress("UNCHECKED_CAST")
                val videoSessionConfig = data["videoSessionConfig"] as? Map<String, String>
                // Without videoSessionConfig, nothing is stored and callback is never called.
                if (videoSessionConfig != null) {
                    // toString on a missing value yields the text "null" rather than throwing.
                    val token = data["token"].toString()
                    val apiKey = videoSessionConfig["apiKey"].toString()
                    val sessionId = videoSessionConfig["sessionId"].toString()
                    // Defaults to false when the key is missing or is not a Boolean.
                    embeddedUrlEnabled = data["embedded_url_enabled"] as? Boolean ?: false
                    embeddedUrl = data["embedded_url"] as? String
                    val bundle = VideoCallFragment.videoCallArgs(token, apiKey, sessionId)
                    // The ids are stored only here, so startCall and endSession see them only
                    // after a successful join.
                    this.conversationId = conversationId
                    this.sessionId = uniqueId
                    callback(bundle)
                }
            }
        }
    }

    /**
     * Maps a subscriber's audio enable and disable events to its listener; disconnect and
     * reconnect are ignored.
     */
    class StreamListener(private val owner: CallCoordinator) : SubscriberKit.StreamListener  {
        override fun onDisconnected(sub: SubscriberKit?) { }

        override fun onReconnected(sub: SubscriberKit?) { }

        override fun onAudioEnabled(sub: SubscriberKit) {
            super.onAudioEnabled(sub)
            owner.subscriberListeners[sub]?.onAudioEnabled(true)
        }

        override fun onAudioDisabled(sub: SubscriberKit) {
            super.onAudioDisabled(sub)
            owner.subscriberListeners[sub]?.onAudioEnabled(false)
        }
    }

    /**
     * Makes a Task continuation block its thread until the latch reaches zero; the result it
     * returns is the Unit from await.
     */
    class LatchContinuation(private val latch: CountDownLatch) : com.google.android.gms.tasks.Continuation<Any, Any> {
        override fun then(task: Task<Any>): Any {
            return latch.await()
        }
    }

    /**
     * Maps a subscriber's video enable and disable events to its listener. The reason and the
     * disable warnings are ignored.
     */
    class VideoListener(private val owner: CallCoordinator) : SubscriberKit.VideoListener {
        override fun onVideoDataReceived(sub: SubscriberKit?) { }

        override fun onVideoEnabled(subscriber: SubscriberKit, reason: String?) {
            owner.subscriberListeners[subscriber]?.onVideoEnabled(true)
        }

        override fun onVideoDisableWarning(sub: SubscriberKit?) { }

        override fun onVideoDisableWarningLifted(sub: SubscriberKit?) { }

        override fun onVideoDisabled(subscriber: SubscriberKit, reason: String?) {
            owner.subscriberListeners[subscriber]?.onVideoEnabled(false)
        }
    }

    class SessionHandler(private val owner: CallCoordinator) : Session.SessionListener {

        /**
         * Reports this user's arrival: start-video-call with the session id by default, or
         * join-video-call when remote subscribers exist and the document endpoint says is_live. It
         * does nothing when conversationId is empty or activeEvent cannot be read.
         */
        private suspend fun startCall() {
            val conversationId = owner.conversationId
            if (!conversationId.isNullOrEmpty()) {
                // activeEvent is read once inside runCatching only to check that reading it does
                // not throw, then read again for use.
                if (runCatching { owner.repository.activeEvent }.isSuccess) {
                    val event = owner.repository.activeEvent

                    // the endpoint is resolved through a reflectively loaded class
                    val docApiUrl = try {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        (nextLongValue.write(
                            32 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            packedPositionForGroup.compareTo(0L),
                            (-1 - packedPositionForChild.compareTo(0L)).toChar()
                        ) as Class<*>)
                            .getMethod(
                                "AudioAttributesCompatParcelizer",
                                String::class.java,
                                String::class.java,
                                String::class.java
                            )
                            .invoke(null, event.nodeUrl, event.eid, owner.conversationId) as String
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }

                    var info = AppScriptInfo(
                        "chats/start-video-call",
                        mapOf(
                            "conversation_id" to conversationId,
                            "session_id" to (owner.sessionId ?: "")
                        )
                    )

                    // A failed request, data that is not a map, or a missing is_live all give
                    // false.
                    @Suppress("UNCHECKED_CAST")
                    val isLive = (
                            owner.repository.get(docApiUrl) as? NetworkResult.Success
                            )?.let { (it.data as Map<String, Any>)["is_live"] as? Boolean }
                            ?: false


                    // For example, two subscribers with is_live true send join-video-call with
                    // only the conversation id, while no subscribers keep start-video-call.
                    if (owner.mutableSubscribers.value.isNotEmpty() && isLive) {
                        info = AppScriptInfo(
                            "chats/join-video-call",
                            mapOf("conversation_id" to conversationId)
                        )
                    }
                    owner.appScriptsExecutor.executeAppScript(info)
                }
            }
        }

        /**
         * After a one-second delay the subscriber count decides the outcome. More than 50 ends the
         * session and fires signal. Otherwise the start is reported, and then the local publisher
         * is built, published and emitted.
         */
        override fun onConnected(session: Session) {
            owner.scope.launch {
                debug("onConnected: ${session.sessionId}")
                val userName = "${owner.repository.activeEvent.userFirstName} ${owner.repository.activeEvent.userLastName}"
                delay(1000)
                // Subscribers added by stream events during the delay are counted too.
                if (owner.mutableSubscribers.value.size > 50) {
                    owner.endSession()
                    owner.signal.IconCompatParcelizer()
                } else {
                    startCall()
                    // The publisher is emitted only after publish, so participants shows the local
                    // item from this point.
                    Publisher.Builder(App.instance)
                            .name(userName)
                            .build()
                            .apply {
                                audioLevelListener = owner.publisherAudioListener
                                session.publish(this)
                                owner.mutablePublisher.emit(this)
                            }
                }
            }
        }

        override fun onDisconnected(session: Session) {
            debug("onDisconnected: ${session.sessionId}")
        }

        /**
         * Each new stream gets its own subscriber wired to the coordinator's shared listeners, and
         * is appended to the subscriber flow.
         */
        override fun onStreamReceived(session: Session, stream: Stream) {
            debug("onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}")
            owner.scope.launch {
                val subscriber = Subscriber.Builder(App.instance, stream).build()
                session.subscribe(subscriber)
                subscriber.audioLevelListener = owner.subscriberAudioListener
                subscriber.streamListener = owner.streamListener
                subscriber.videoListener = owner.videoListener
                owner.mutableSubscribers.update { subscribers ->
                    subscribers + subscriber
                }
            }
        }

        /**
         * Matches the subscriber by stream, so a stream without one is ignored. Before
         * unsubscribing, it drops the cached name and the speaking-order entry and detaches all
         * four listeners.
         */
        override fun onStreamDropped(session: Session, stream: Stream) {
            debug("onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}")
            owner.scope.launch {
                owner.mutableSubscribers.value.firstOrNull { it.stream == stream }?.let { subscriber ->
                    owner.mutableSubscriberNames.update { names ->
                        names.toMutableMap().also { values -> values.remove(subscriber) }
                    }
                    owner.orderedSubscribers.remove(subscriber)
                    subscriber.subscriberListener = null
                    subscriber.audioLevelListener = null
                    subscriber.streamListener = null
                    subscriber.videoListener = null
                    session.unsubscribe(subscriber)
                    owner.mutableSubscribers.update { subscribers ->
                        subscribers - subscriber
                    }
                }
            }
        }

        override fun onError(session: Session?, error: OpentokError) {
            debug("onError: $error")
        }
    }

    /**
     * The levels and flags come from the SDK audio and video callbacks above, routed by subscriber
     * or to the local-user list.
     */
    interface ParticipantListener {
        fun onAudioLevel(level: Float)
        fun onVideoEnabled(enabled: Boolean)
        fun onAudioEnabled(enabled: Boolean)
    }

    companion object {
        /**
         * Takes the first letter of the first and last space-separated words and uppercases them
         * in the default locale. For example, "ann marie lee" gives "AL" and "ann" gives "A". A
         * trailing space leaves an empty last word, so "ann " gives "A", and an empty string gives
         * an empty result.
         */
        fun initials(value: String): String {
            val names = value.split(" ")
            return StringBuilder().apply {
                append(names.firstOrNull()?.firstOrNull()?.toString()?:"")
                if (names.size > 1) append(names.lastOrNull()?.firstOrNull()?.toString()?:"")
            }.toString().uppercase(Locale.getDefault())
        }
    }
}
