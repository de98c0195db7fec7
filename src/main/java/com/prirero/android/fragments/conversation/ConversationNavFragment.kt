/*
 * Shows one conversation and keeps it current. Messages come from the nav doc's source loader:
 * either its inline source is converted directly, or a cached database response is emitted after a
 * fresh remote request. Each message map becomes a ConversationRowInfo that the adapter displays.
 * Sending goes through ConversationViewModel, whose LiveData streams are observed in subscribe; a
 * dispatched message appears at once as a row marked sending. App-reload callbacks, push updates
 * and document changes all end in a source-loader reload. onCreateView must run before the rest,
 * since it creates the adapter, registers the nav view and attaches the observers.
 */
package com.prirero.android.fragments.conversation

import o.AppComponents
import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.grainger.nssm2020.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.prirero.android.utils.UrlHelper as ApiUrlHelper
import o.App
import o.VectorizedSpec
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver as AppReloadListener
import o.ConversationArgs
import o.ConversationNavUi as ConversationNavView
import o.ConversationViewModel
import o.ResponseTextFlow
import o.Logger
import o.DeviceUtils as KeyboardHelper
import o.VideoCallActivity.Companion as OnBoardingLauncher
import o.RowInfoCalculator

class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {
    /**
     * Created only once, in onCreateView, and kept when the view is recreated. Rows already shown
     * therefore survive, and the initial load is skipped on later views.
     */
    lateinit var adapter: ConversationAdapter
    /**
     * Read from the nav doc on every access. A missing nav doc or calculator throws, which
     * preCalculateRow catches.
     */
    private val rowInfoCalculator: RowInfoCalculator<ConversationRowInfo>
        get() = (navDoc!! as MessageNavDoc).rowInfoCalculator!!
    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper

    /**
     * The factory runs on first access, so navDoc and conversationId must already be set when
     * onCreateView first touches viewModel.
     */
    private val viewModel: ConversationViewModel by viewModels {
        ConversationViewModel.Factory(navDoc as MessageNavDoc, conversationId)
    }

    /**
     * Falls back to the base title when the chat name is null or empty.
     */
    override fun setTitle() {
        if (!navDoc!!.chatName.isNullOrEmpty()) {
            setTitle(navDoc!!.chatName)
        } else {
            super.setTitle()
        }
    }

    /**
     * Hides the keyboard while the view still exists, before the base class stops.
     */
    override fun onStop() {
        KeyboardHelper.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflateFragmentView(inflater, container, R.layout.fragment_conversation)
        // Reusing a retained adapter keeps its rows, so the empty-adapter check below decides
        // whether anything is loaded.
        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(navDoc as MessageNavDoc, viewModel, allParticipants)
        }
        viewModel.loadLiveState()
        NotificationHelper.Holder.getInstance()
        // TextUtils.isEmpty treats null as empty too. For any other id, the notification with the
        // conversation id's hashCode as its id is cancelled.
        val notificationId = if (!TextUtils.isEmpty(conversationId)) conversationId.hashCode() else null
        // Empty conversation ids have no notification to cancel
        if (notificationId != null) {
            (App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(notificationId)
        }
        // The view registers itself as this fragment's navView
        ConversationNavView(this, navDoc, fragmentView)
        navView.AudioAttributesCompatParcelizer(adapter)
        // The listener reads previousMessageId at click time, so it uses whatever row is last
        // then. Without a conversation id, an error dialog appears immediately and no send
        // listener is set here.
        if (conversationId.isNotEmpty()) {
            navView.setOnSendListener {
                viewModel.send(
                    textToSend = navView.AudioAttributesImplBaseParcelizer(),
                    paxes = allParticipants,
                    previousMessageId = previousMessageId
                )
            }
        } else {
            Logger.warn("No conversation_id found: ${navDoc!!.dsContext}")
            VectorizedSpec.showErrorDialog(parentFragmentManager,
                1283,
                "conversation_nav.send_message_failed", null, null
            )
        }

        // Only an empty adapter starts a load and attaches a posts observer; a retained adapter
        // never gets a second observer.
        if (adapter.itemCount == 0) {
            navView.AudioAttributesCompatParcelizer()
            navDoc.sourceLoader?.let { loader ->
                val posts = when (loader.dataSource.sourceType) {
                    // Enum sources carry their messages inline. Other types go to loadFromRs,
                    // which throws right away, not inside the flow, for types other than
                    // JavaScript and URL unless there is no active event.
                    DataSource.Type.Enum -> loadFromDs(loader)
                    else -> loadFromRs(loader)
                }
                // Tags the latest call start on each emitted list. catch reports a failure and
                // ends the flow, and the observer stops with the view lifecycle.
                posts.onEach { tagLatestCallStartForUI(it) }
                    .catch { Logger.report(it) }
                    .asLiveData()
                    .observe(viewLifecycleOwner, { docs ->
                        displayPosts(docs)
                        navView.`MediaBrowserCompat$MediaItem`()?.RatingCompat?.visibility = View.GONE
                    })
            }
        }
        // Observers are attached only after navView exists, since their callbacks use it.
        subscribe()
        return navView.`MediaSessionCompat$ResultReceiverWrapper`()
    }

    /**
     * Reads the static source of a [DataSource.Type.Enum] data source
     */
    private fun loadFromDs(loader: SourceLoader): Flow<List<MutableMap<String, Any>>> = flow {
        // The source is already parsed, so convertValue only reshapes it into a list of maps. The
        // flow emits once, on the loader's dispatcher.
        emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, MessageListTypeReference()))
    }.flowOn(loader.dispatcher)

    /**
     * Loads the cached responses of a remote data source after requesting fresh data
     */
    private fun loadFromRs(loader: SourceLoader): Flow<List<MutableMap<String, Any>>> {
        // No active event yet
        val activeEvent = loader.repository.activeEvent ?: return emptyFlow()
        val renderedHeaders = loader.renderedHeaders

        // JavaScript sources always POST the rendered params to the script URL. URL sources use
        // the data source's method uppercased, with null params, e.g. "get" gives "GET". A missing
        // method gives an empty method, which hits the error branch below, and a URL-source POST
        // sends an empty param map.
        val (method, url, params) = when (loader.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                Triple(
                    "POST",
                    ApiUrlHelper.getNodeApiAppScriptUrl(
                        activeEvent.nodeUrl,
                        activeEvent.eid,
                        loader.getRenderedString(loader.dataSource.jsPath)
                    ),
                    loader.renderedParams,
                )
            }
            DataSource.Type.URL -> {
                val sourceUrl = ApiUrlHelper.getNodeApiUrl(activeEvent.nodeUrl, activeEvent.eid) +
                        loader.getRenderedString(loader.dataSource.sourceUrl)
                Triple(
                    loader.dataSource.method.orEmpty().uppercase(Locale.getDefault()),
                    sourceUrl,
                    null,
                )
            }
            else -> error("Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}")
        }

        return when (method) {
            "GET" -> {
                val repository = loader.repository
                val dispatcher = repository.dispatcher
                val dToken = activeEvent.appEIDPID
                val reference = MessageListTypeReference()
                // GET responses are looked up with hash 0 for this URL and token.
                val receiver = repository.database.prireRoDao().getResponse(url, 0, dToken)
                // Nothing is read until the outer flow reaches emitAll; decoding each cached JSON
                // text runs on the repository dispatcher.
                val values = ReceiverDecodingFlow(ResponseTextFlow(receiver), reference)
                    .flowOn(dispatcher)

                flow {
                    // Run the request before emitting the cached responses
                    try {
                        // A failed request is only reported, so the cached responses are still
                        // emitted and earlier stored data is shown.
                        repository.request("GET", url, headers = renderedHeaders, useCache = false)
                    } catch (e: Exception) {
                        Logger.report(e)
                    }
                    emitAll(values)
                }
            }

            "POST" -> {
                val repository = loader.repository
                val dispatcher = repository.dispatcher
                val body = repository.buildRequestParams(params.orEmpty())
                // Keys the cache by request body, so two POSTs to one URL with different params
                // read separate entries.
                val cacheHash = body.hashCode()
                val dToken = activeEvent.appEIDPID

                val reference = MessageListTypeReference()
                val receiver = repository.database.prireRoDao().getResponse(url, cacheHash, dToken)
                val values = WriteDecodingFlow(ResponseTextFlow(receiver), reference)
                    .flowOn(dispatcher)

                flow {
                    // Run the request before emitting the cached responses
                    try {
                        repository.request("POST", url, body, renderedHeaders, true)
                    } catch (e: Exception) {
                        Logger.report(e)
                    }
                    emitAll(values)
                }
            }

            else -> error("Unknown method type for: ${loader.docId}")
        }
    }

    /**
     * setupViews runs after the base class has finished its own view setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navView.setupViews()
        toolbar?.let { Themer.tintToolbarNavigation(it) }
    }

    /**
     * Mutates the maps in place. Only the last entry whose type is callstart gets last = true,
     * e.g. types [callstart, text, callstart] tag index 2; a list without one is unchanged.
     */
    private fun tagLatestCallStartForUI(list: List<MutableMap<String, Any>>) {
        val callHashMap = list.lastOrNull {
            "callstart" == it["type"]
        }
        callHashMap?.set("last", true)
    }

    /**
     * All four observers use the view lifecycle, so they stop with the view and are added again
     * when onCreateView runs.
     */
    private fun subscribe() {
        with(viewLifecycleOwner) {
            viewModel.errors.observe(this) { navView.showError(it) }
            viewModel.params.observe(this) { message -> onMessageDispatching(message) }
            viewModel.result.observe(this) { displayIncomingMessageDoc() }
            viewModel.trigger.observe(this) { openOnBoardingDialog() }
        }
    }

    /**
     * Shows an outgoing message before it is confirmed: the rendered row is marked sending and
     * appended, then the visible count is refreshed.
     */
    private fun onMessageDispatching(messageData: Map<String, Any>) {
        val rowInfo = markAsSending(preCalculateRow(messageData))
        navView.RemoteActionCompatParcelizer!!.addMessage(rowInfo)
        navView.updateCount(navView.RemoteActionCompatParcelizer!!.itemCount)
    }

    /**
     * pid comes from the repository's active event and throws when there is none; timestamp is the
     * local clock at dispatch.
     */
    private fun markAsSending(rowInfo: ConversationRowInfo) = rowInfo.apply {
        sending = true
        pid = viewModel.repository.activeEvent!!.pid
        timestamp = System.currentTimeMillis()
    }

    /**
     * Each callback is forwarded to the fragment, whose handlers decide whether to reload.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : AppReloadListener() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }
            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    /**
     * Only a non-null changed document with fp_type "mail" triggers a reload.
     */
    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        if (changedDoc != null && "mail" == changedDoc["fp_type"]) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * Reloads only when the type is conversation_update and data is present.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>?) {
        if ("conversation_update" == notificationType && notificationData != null) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * When the push carries a notificationData map, only callstart or callstop act, passing the
     * reload to loadLiveState as its callback; other event types do nothing. The if yields Unit
     * even when false, so the elvis branch runs only when params, the key or the map cast is null.
     * For example, a push without notificationData reloads at once.
     */
    fun updateConversation(data: DisplayMessageContent.MessageData) {

        data.notificationJsInfo?.params
            ?.get("notificationData")
            ?.let { it as? Map<String, Any?> }
            ?.let { notificationData ->
                val eventType = notificationData["event_type"] as? String
                if ("callstart" == eventType || "callstop" == eventType) {
                    viewModel.loadLiveState { displayIncomingMessageDoc() }
                }
            }
            ?: displayIncomingMessageDoc()
    }

    /**
     * Does nothing when the nav doc has no source loader.
     */
    fun displayIncomingMessageDoc() {
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * @param doc document is map type
     * @return Get return row info for given document
     */
    fun preCalculateRow(doc: Map<String, Any>?): ConversationRowInfo {
        return try {
            rowInfoCalculator.preCalculateRow(RenderValues(doc)) as ConversationRowInfo
        } catch (e: Exception) {
            Logger.report(e)
            ConversationRowInfo()
        }
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Falls back to an empty string when the adapter has no last item.
     */
    private val previousMessageId: String
        get() = adapter.lastItem?.messageId ?: ""

    protected fun displayPosts(postSources: List<Map<String, Any>>) {
        // Constructed with the CoroutineExceptionHandler key, so the element sits in the context
        // under the handler's key.
        val exceptionHandler = ConversationExceptionHandler(CoroutineExceptionHandler)
        val rows = ArrayList<ConversationRowInfo>()
        lifecycleScope.launch {
            // Rows are rendered on the Default dispatcher. setList and the count update run after
            // withContext returns, back in lifecycleScope's context.
            withContext(Dispatchers.Default + exceptionHandler) {
                postSources.map { doc -> rows.add(preCalculateRow(doc)) }
            }
            adapter.setList(rows)
            navView?.updateCount(adapter.itemCount)
        }
    }

    private fun logError(e: Throwable) {
        Logger.report(e, "Unable to display message")
    }

    override fun setNavMenu() {
        val navMenu = toolbar!!.menu
        // Contrast appearances use the resolved primary color. The default reads the
        // navigation_bar title font_color and falls back to -1, which as a color int is opaque
        // white.
        val iconColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            ColorStateList.valueOf(
                contrastModeHelper.resolveColor(
                    ContrastModeColor.Primary
                )
            )
        } else {
            ColorStateList.valueOf(
                ThemeHelper.instanceSync.parseColorOrNull(
                    getNavThemeDirectives().path("navigation_bar").path("title").path("font_color").asText()
                ) ?: -1
            )
        }
        // Details needs both the participant-interaction and rename actions. Its order 1 places it
        // after the video call item's order 0; both items use id 0, so only their listeners tell
        // them apart.
        if (hasDetailsScreen()) {
            navMenu.add(0, 0, 1, "Details").also {
                it.iconTintList = iconColor
                it.setIcon(R.drawable.ic_info)
                it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                it.setOnMenuItemClickListener {
                    openConversationDetails()
                    true
                }
            }
        }
        if ((navDoc as? MessageNavDoc)?.enableVideoCalls == true) {
            navMenu.add(0, 0, 0, "Video call").also {
                it.iconTintList = iconColor
                it.setIcon(R.drawable.ic_webcam_white)
                it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                it.setOnMenuItemClickListener {
                    openOnBoardingDialog()
                    true
                }
            }
        }
    }

    /**
     * Opens the details screen as a full destination rather than an overlay, with shouldNotify
     * set.
     */
    private fun openConversationDetails() {
        NavHostFragment.findNavController(this).navigate(
            R.id.to_fragment_conversation_detail,
            ConversationArgs.build(navDoc!!, overlayDetails = false, shouldNotify = true),
            null,
            null,
        )
    }

    private fun hasDetailsScreen(): Boolean {
        return (navDoc!! as MessageNavDoc).actions.participantInteractions != null &&
            (navDoc!! as MessageNavDoc).actions.renameChatRoom != null
    }

    override fun providesOptionsMenu(): Boolean = true
    /**
     * Reload triggers from the base class do nothing here; posts reload through reloadPostsList
     * and displayIncomingMessageDoc.
     */
    override fun onReloadTriggered() {}
    fun reloadPostsList() {
        (navDoc!! as MessageNavDoc).sourceLoader?.reload()
    }

    /**
     * Registers the video call activity with the activity filter before starting it, passing the
     * view model's session id and this conversation id.
     */
    private fun openOnBoardingDialog() {
        AppComponents.activityFilter.register(PictureInPictureActivities.VideoCall)
        startActivity(
            OnBoardingLauncher.createIntent(requireContext(), viewModel.sessionId, conversationId)
        )
    }
}
