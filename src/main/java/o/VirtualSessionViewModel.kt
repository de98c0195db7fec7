/*
 * Holds the state of one live stream's virtual session: the session, questions, participants,
 * current question, interaction, poll, live flag and fullscreen flag, each written to a private or
 * internal MutableLiveData and exposed through a deduplicating wrapper. Unless skipInitialization
 * is set, construction launches the startup coroutines, registers five socket listeners keyed by
 * liveStreamId, and attaches player listeners. Those player listeners turn ID3 metadata into live,
 * poll and question updates and forward playback statistics to analytics. Poll state flows through
 * write(Poll?), which either records the execution id and opens a per-poll results listener or
 * closes the poll through write(). onCleared undoes the socket and player registrations.
 */
package o

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.Dispatchers

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.withContext

import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineScope

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.video.VideoPlayerRepository
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import java.io.File
import java.io.FileFilter

class VirtualSessionViewModel(
        liveStreamId: String,
        repository: PrireRoRepository = AppComponents.repository,
        webSocketManager: WebSocketManager = AppComponents.webSocketManager,
        appScriptsExecutor: AppScriptsExecutor = AppComponents.appScriptsExecutor,
        analyticsManager: AnalyticsDispatcher = AnalyticsDispatcher.getInstance(),
        scope: CoroutineScope = AppComponents.scope,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        skipInitialization: Boolean = false
) : ViewModel() {

    var primaryFlag: Boolean = false
    var secondaryFlag: Boolean = false

    /**
     * Number of questions accepted by the rate-limited IconCompatParcelizer(text, anonymous) in
     * the current window; reset to 0 once 60000 ms have passed since lastQuestionPostTime.
     */
    private var postedQuestionCount = 0

    /**
     * Wall-clock time of the last accepted question post; starting at 0 makes the first call
     * always see more than a minute elapsed.
     */
    private var lastQuestionPostTime: Long = 0L

    /**
     * Results listener for the current poll execution; while non-null, IconCompatParcelizer()
     * registers no second one, and write() and onCleared remove it.
     */
    private var pollVotingListener: WebSocketManager.SignalListener? = null

    companion object {

        @JvmStatic
        fun IconCompatParcelizer(message: String) {
            Logger.warn(message)
        }

        @JvmStatic
        fun write(throwable: Throwable) {
            Logger.report(throwable)
        }

        /**
         * Converts a raw signal map into a Poll with the shared object mapper; conversion errors
         * surface as exceptions, which both callers in this class catch.
         */
        @JvmStatic
        fun write(signal: Map<String, Any>): Poll {
            return ObjectMapperFactory.getMapper().convertValue(signal, object : TypeReference<Poll>() {})
        }

        @JvmStatic
        fun write(execution: PollExecution): Poll {
            return Poll(execution)
        }

        /**
         * Launches on the given view model's viewModelScope, so the work is cancelled when that
         * view model is cleared.
         */
        @JvmStatic
        fun AudioAttributesImplApi26Parcelizer(comment: VirtualSessionViewModel) {
            comment.viewModelScope.let {
                it.launch { StartAfterCommentInteraction(0L, comment).run() }
            }
        }

        @JvmStatic
        fun MediaMetadataCompat(comment: VirtualSessionViewModel) {
            comment.viewModelScope.let {
                it.launch { reloadSessionAfterRandomDelay(0L, comment) }
            }
        }

    }

    internal val liveStreamId = liveStreamId
    internal val repository = repository
    private val webSocketManager = webSocketManager
    private val appScriptsExecutor = appScriptsExecutor
    private val analyticsManager = analyticsManager
    val scope = scope
    val dispatcher = dispatcher

    /**
     * Writers set the mutable source and observers read the distinct() wrapper, which passes on a
     * value only if it differs by equals from the wrapper's current one.
     */
    internal val sessionState = MutableLiveData<VirtualSession>()
    val session: LiveData<VirtualSession> = this.sessionState.distinct()

    internal val questions = MutableLiveData<List<Question>>()
    val questionsLive: LiveData<List<Question>> = this.questions.distinct()

    internal val participants = MutableLiveData<List<Participant>>()
    val participantsLive: LiveData<List<Participant>> = this.participants.distinct()

    internal val question = MutableLiveData<Question>()
    val questionLive: LiveData<Question> = this.question.distinct()

    internal val interaction = MutableLiveData<Interaction>()
    val interactionLive: LiveData<Interaction> = this.interaction.distinct()

    internal val poll = MutableLiveData<Poll>()
    val pollLive: LiveData<Poll> = this.poll.distinct()

    /**
     * Starts false and is set from ID3 metadata in onMetaData.
     */
    private val live = MutableLiveData(false)
    val liveLive: LiveData<Boolean> = this.live.distinct()

    private val fullscreen = MutableLiveData(false)
    val fullscreenLive: LiveData<Boolean> = this.fullscreen.distinct()

    val sessionFinished = SingleLiveEvent<Void>()
    val qnaMessage = SingleLiveEvent<String>()
    val pollVotingSent = SingleLiveEvent<Void>()
    /**
     * Posted true by write() whenever a poll is closed or a poll without an execution arrives.
     */
    val pollClosed = SingleLiveEvent<Boolean>()
    val uiEvent = SingleLiveEvent<Any>()
    /**
     * Empty means no active poll execution; write(Poll?) sets it, write() clears it, and
     * IconCompatParcelizer() refuses to register while it is empty.
     */
    var pollResultsId: String = ""

    /**
     * Each lazy listener pairs a channel name with an endpoint built from liveStreamId; for id
     * "abc" the poll listener gets "poll_abc" and "abc/poll/executed". Being lazy, the same
     * instance added in init is the one removed in onCleared.
     */
    private val liveStreamIdLazy by lazy {
        LiveStreamUpdateListener(
                this,
                String.format("liveStream_%s", liveStreamId),
                String.format("document/live_stream/%s/update", liveStreamId)
        )
    }

    private val questionsLazy by lazy {
        StartAfterCommentQuestionListener(
                this,
                String.format("questions_%s", liveStreamId),
                String.format("liveStream/%s/questions", liveStreamId)
        )
    }

    private val interactionsLazy by lazy {
        InteractionSignalListener(
                this,
                String.format("vm_interactions_%s", liveStreamId),
                String.format("liveStream/%s/interactions", liveStreamId)
        )
    }

    private val pollLazy by lazy {
        StartAfterCommentSignalListener(
                this,
                String.format("poll_%s", liveStreamId),
                String.format("%s/poll/executed", liveStreamId)
        )
    }

    private val pollClosedLazy by lazy {
        PollClosedListener(
                this,
                String.format("poll_closed_%s", liveStreamId),
                String.format("%s/poll/closed", liveStreamId)
        )
    }

    /**
     * Of the player callbacks, only onMetaData does any work here.
     */
    private val metadataListener = object : MediaPlayerListener {
        override fun onLoadingChanged(z: Boolean) = Unit
        override fun onMutedStateChanged(z: Boolean) = Unit
        override fun onRenderedFirstFrame() = Unit
        override fun sendStatistics(
                playlistId: String?,
                uri: String?,
                type: String?,
                codec: String?,
                resolution: String,
                bitrate: Int,
                bufferCount: Int,
                currentPosition: Long,
                playlistUri: String
        ) = Unit

        override fun onMetaData(metadata: Map<String, Any>?) {
            Logger.log("metadata: $metadata")
            // The metadata's is_live wins, then the session's isLive, then false; with null
            // metadata and no session the stream counts as not live.
            val isLive = (metadata?.get("is_live") as? Boolean)
                    ?: this@VirtualSessionViewModel.session.value?.isLive ?: false
            this@VirtualSessionViewModel.live.value = isLive

            // sessionFinished fires only when the stream is not live and the session state is
            // FINISHED.
            if (!isLive) {
                if (VirtualSession.State.FINISHED == this@VirtualSessionViewModel.session.value?.state)
                    this@VirtualSessionViewModel.sessionFinished.IconCompatParcelizer()
            }
            // Null metadata still updates the live flag above but skips poll and question
            // handling.
            if (metadata == null)
                return
            // Poll metadata is honoured only for published sessions; a missing "poll" entry closes
            // any open poll, while a present one is wrapped under the pollExecution key before
            // conversion.
            if (this@VirtualSessionViewModel.session.value?.isPublished == true) {
                val pollMap = metadata["poll"] as? Map<*, *>
                if (pollMap == null) {
                    this@VirtualSessionViewModel.write()
                } else {
                    this@VirtualSessionViewModel.AudioAttributesCompatParcelizer(mapOf("pollExecution" to pollMap))
                }
            }

            // A missing "qna" entry clears the current question; a present one is handed to
            // postQuestionSignal on the injected dispatcher, Dispatchers.IO by default.
            val qna = metadata["qna"] as? Map<*, *>
            if (qna == null) {
                this@VirtualSessionViewModel.question.value = null
            } else {
                this@VirtualSessionViewModel.viewModelScope.let {
                    it.launch(this@VirtualSessionViewModel.dispatcher) {
                            @Suppress("UNCHECKED_CAST") postQuestionSignal(qna as Map<String, Any>, this@VirtualSessionViewModel) }
                }
            }
        }
    }

    private val statisticsListener = object : MediaPlayerListener {
        override fun onLoadingChanged(z: Boolean) = Unit
        override fun onMutedStateChanged(z: Boolean) = Unit
        override fun onRenderedFirstFrame() = Unit
        override fun onMetaData(metadata: Map<String, Any>?) = Unit
        override fun sendStatistics(
                playlistId: String?,
                uri: String?,
                type: String?,
                codec: String?,
                resolution: String,
                bitrate: Int,
                bufferCount: Int,
                currentPosition: Long,
                playlistUri: String
        ) {
            // document_type may stay null, while document_id falls back to an empty string.
            val documentType = this@VirtualSessionViewModel.session.value?.analyticParams?.get("document_type") as? String
            val documentId = this@VirtualSessionViewModel.session.value?.analyticParams?.get("document_id") as? String ?: ""
            val networkClass = NetworkStatus.networkType()
            val statValues = VideoStatsEvent(
                    documentId,
                    documentType,
                    VideoStatsEvent.Player(
                            VideoStatsEvent.Player.Source(),
                            bufferCount,
                            currentPosition
                    ),
                    VideoStatsEvent.Network(networkClass),
                    playlistId,
                    bitrate,
                    codec,
                    resolution,
                    listOf(playlistUri)
            )
            // Statistics are routed only when the event passes AnalyticsDispatcher.isValid and
            // do-not-track is off.
            if (AnalyticsDispatcher.isValid(statValues) && !AnalyticsDispatcher.isDoNotTrack()) {
                this@VirtualSessionViewModel.analyticsManager.route(statValues)
            }
        }
    }

    init {
        // Skipped setup leaves the view model without socket, player and initial loading work
        if (!skipInitialization) {
            // Tags crash reports with the stream id; onCleared resets this key to "null".
            FirebaseCrashlytics.getInstance().setCustomKey("liveStreamId", liveStreamId)
            this.viewModelScope.let {
                it.launch { reloadSessionAfterRandomDelay(0L, this@VirtualSessionViewModel) }
            }
            this.viewModelScope.let {
                it.launch { StartAfterCommentQuestionsFetch(0L, this@VirtualSessionViewModel).run() }
            }
            // Starts StartAfterCommentPollDelay with no delay.
            IconCompatParcelizer(0L)
            webSocketManager.let { webSocket ->
                webSocket.addListener(this.liveStreamIdLazy)
                webSocket.addListener(this.questionsLazy)
                webSocket.addListener(this.interactionsLazy)
                webSocket.addListener(this.pollLazy)
                webSocket.addListener(this.pollClosedLazy)
            }
            // Player listeners are attached only when repository.activeEventOrNull is non-null, and the
            // metadata listener only when id3Enabled is true. onCleared removes both listeners
            // either way.
            if (repository.activeEventOrNull != null) {
                VideoPlayerRepository.getInstance()?.playerCacheManager?.listeners?.add(this.statisticsListener)
                // activeEvent is read only after activeEventOrNull was checked for null just
                // above.
                if (repository.activeEvent.id3Enabled) {
                    VideoPlayerRepository.getInstance()?.playerCacheManager?.listeners?.add(this.metadataListener)
                }
            }
        }
    }

    // Emits a value only when it differs from the previous one
    private fun <T> LiveData<T>.distinct(): LiveData<T> {
        val output = MediatorLiveData<T>()
        // A MediatorLiveData follows its source only while it has active observers, so the
        // wrapper's value is updated only while something observes it.
        output.addSource(this) { if (output.value != it) output.value = it }
        return output
    }

    /**
     * Registers one results listener for pollResultsId; with id "p1" and stream "abc" it listens
     * on channel "voting_poll_abc" at "abc/poll/results/p1". If a listener already exists or the
     * id is empty, it only logs a warning and returns.
     */
    fun IconCompatParcelizer() {
        if (pollVotingListener != null || !(pollResultsId.isNotEmpty())) {
            Logger.warn("Trying to initialise the poll voting socket listener but the current poll execution id is empty!")
            return
        }
        val channel = String.format("voting_poll_%s", this.liveStreamId)
        val endpoint = String.format("%s/poll/results/%s", this.liveStreamId, this.pollResultsId)
        val listener = object : WebSocketManager.SignalListener(channel, endpoint) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                try {
                    val poll = VirtualSessionViewModel.write(signal)
                    // postValue is used because socket signals may arrive off the main thread; a
                    // failed conversion is reported and the current poll is left unchanged.
                    this@VirtualSessionViewModel.poll.postValue(poll)
                } catch (error: Exception) {
                    VirtualSessionViewModel.write(error)
                }
            }
        }
        webSocketManager.addListener(listener)
        pollVotingListener = listener
    }

    /**
     * delayMs is passed to StartAfterCommentPollDelay, which is launched on viewModelScope.
     */
    fun IconCompatParcelizer(delayMs: Long) {
        Logger.log("fetchInitialState")
        this.viewModelScope.let {
            it.launch { StartAfterCommentPollDelay(delayMs, this@VirtualSessionViewModel).run() }
        }
    }

    /**
     * Conversion failures are only reported; they neither close nor replace the current poll.
     */
    fun AudioAttributesCompatParcelizer(signal: Map<String, Any>) {
        try {
            write(VirtualSessionViewModel.write(signal))
        } catch (error: Exception) {
            Logger.report(error)
        }
    }

    /**
     * Closes the poll: it emits pollClosed, removes and nulls the results listener so a later poll
     * can register its own, clears the poll and empties pollResultsId.
     */
    fun write() {
        this.pollClosed.postValue(true)
        this.pollVotingListener?.let { webSocketManager.removeListener(it) }
        this.pollVotingListener = null
        this.poll.postValue(null)
        this.pollResultsId = ""
    }

    /**
     * A poll carrying an execution sets pollResultsId before calling IconCompatParcelizer(), which
     * needs a non-empty id; a null poll or a poll without an execution closes it through write().
     */
    fun write(poll: Poll?) {
        poll?.pollExecution?.let { pollExecution ->
            this.pollResultsId = pollExecution.id
            this.poll.postValue(poll)
            this.IconCompatParcelizer()
            return
        }
        this.write()
    }

    /**
     * Posts without rate limiting. Success or Error picks a translated message; any other result
     * leaves it empty, and it is still assigned. The assignment uses setValue after withContext
     * returns, so the caller must be on the main thread.
     */
    suspend fun AudioAttributesCompatParcelizer(text: String, anonymous: Boolean) {
        var message = ""
        val result = withContext(dispatcher) {
                repository.postQuestion(liveStreamId, text, anonymous) }
        if (result is NetworkResult.Success<*>) {
            message = AppComponents.translator.translate("qna.input.posted")
        }
        if (result is NetworkResult.Error) {
            message = AppComponents.translator.translate("qna.input.error")
        }
        this.qnaMessage.value = message
    }

    /**
     * Allows at most two posts per 60-second window. With posts at 0 s and 10 s, a third at 25 s
     * is refused, and {0} becomes (60000 - 25000) / 1000 = 35.
     */
    suspend fun IconCompatParcelizer(text: String, anonymous: Boolean) {
        var message = ""
        // At most two questions per minute; the counter resets once a minute has passed since the last post
        if (System.currentTimeMillis() - lastQuestionPostTime >= 60000L) {
            postedQuestionCount = 0
        }
        if (postedQuestionCount >= 2 && System.currentTimeMillis() - lastQuestionPostTime < 60000L) {
            message = AppComponents.translator.translate("qna.input.qna_limit")
                    .replace("{0}", ((60000L - (System.currentTimeMillis() - lastQuestionPostTime)) / 1000L).toString())
        } else {
            // The count and timestamp are updated before the network call, so failed posts also
            // use up the limit.
            postedQuestionCount++
            lastQuestionPostTime = System.currentTimeMillis()
            val result = withContext(dispatcher) {
                    repository.postQuestion(liveStreamId, text, anonymous) }
            if (result is NetworkResult.Error) {
                message = AppComponents.translator.translate("qna.input.error")
            }
        }
        // Success leaves the message empty, so only refusals and errors raise qnaMessage; the
        // setValue here also needs the main thread.
        if (message.isNotEmpty()) {
            this.qnaMessage.value = message
        }
    }

    /**
     * Removes the five stream listeners, the poll results listener if one is open, and both player
     * listeners, even when init skipped adding them.
     */
    override fun onCleared() {
        super.onCleared()
        FirebaseCrashlytics.getInstance().setCustomKey("liveStreamId", "null")
        FirebaseCrashlytics.getInstance().setCustomKey("session", "null")
        webSocketManager.let {
            it.removeListener(this.liveStreamIdLazy)
            it.removeListener(this.interactionsLazy)
            it.removeListener(this.questionsLazy)
            it.removeListener(this.pollLazy)
            it.removeListener(this.pollClosedLazy)
            this.pollVotingListener?.let { socketListener -> it.removeListener(socketListener) }
        }
        VideoPlayerRepository.getInstance()?.playerCacheManager?.listeners?.remove(this.metadataListener)
        VideoPlayerRepository.getInstance()?.playerCacheManager?.listeners?.remove(this.statisticsListener)
    }

    fun AudioAttributesCompatParcelizer() {
        // Reads the wrapper rather than the source, so it relies on fullscreenLive having an
        // active observer that has already received the initial false.
        this.fullscreen.value = !this.fullscreenLive.value!!
    }

    /**
     * Builds the view model with default dependencies for the given stream id, whatever class is
     * requested.
     */
    class IconCompatParcelizer(private val liveStreamId: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return VirtualSessionViewModel(liveStreamId) as T
        }
    }

    /**
     * A file passes when its name starts with filterValue; a null filterValue lets none pass.
     */
    class write(private var filterValue: String?) : FileFilter {
        /**
         * With filterValue "rec", "rec_01.mp4" passes and "a_rec" does not.
         */
        override fun accept(it: File): Boolean {
            return filterValue?.let { prefix -> it.name.startsWith(prefix) } ?: false
        }
    }
}
