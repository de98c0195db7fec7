/*
 * Hosts a navigation screen whose web view is driven by a queue of WebViewEvent values kept in
 * viewModel.participantsState. Reload requests, URL loads, notification JavaScript and video-open
 * requests are appended to that list from several callbacks, and the composition reads the list
 * from its head. Registration notifications set the breakout id, show or hide a toolbar video
 * button, and can queue an automatic video open. The window's soft input mode is switched to
 * resize in onViewCreated and restored in onDestroyView. A local broadcast receiver lives from
 * onResume to onPause, while a web socket listener keyed by the page's model_id is attached on
 * resume and removed when the view is destroyed.
 */
package com.prirero.android.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.fasterxml.jackson.core.JsonProcessingException
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.grainger.nssm2020.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.utils.NavFrg
import o.FunctionFactory
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.AppComponents
import o.EntryTask
import o.TemplateRenderer
import o.Logger
import o.PrireRoRepository
import o.VideoCallActivity
import o.VideoCallViewModel
import o.UrlLoadTarget
import o.WebSocketManager

/**
 * Each dependency defaults to the shared instance in AppComponents, and a caller can pass its own
 * instead.
 */
class WebViewNavFragment constructor(
    val repository: PrireRoRepository = AppComponents.repository,
    val webSocketManager: WebSocketManager = AppComponents.webSocketManager,
    val localBroadcaster: LocalBroadcastManager = AppComponents.localBroadcaster,
) : NavFrg<WebViewNavDoc>(), UrlLoadTarget {

    /**
     * Holds the window's soft input mode from before this screen changed it, so onDestroyView can
     * put it back; it is 0 when no activity or window was available.
     */
    private var currentSoftInputMode : Int = 0

    /**
     * The view model is scoped to this fragment and built from the fragment and its arguments. It
     * holds the event queue, the breakout id, the breakout flag and the socket listener.
     */
    val viewModel: VideoCallViewModel by viewModels { VideoCallViewModel.ViewModelFactory(this, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading the state through a delegate makes this composition observe it. Every
                // producer assigns a new list, and each assignment triggers recomposition.
                val events by viewModel.participantsState
                // Only the head of the event queue is handled per composition. Consuming it by id
                // lets the next event come up on a later recomposition, so each event is acted on
                // once. The web view consumes the events it runs; this screen only opens the video.
                events.firstOrNull()?.let {
                    // The OpenVideo event is removed even when openVideoActivity finds no breakout
                    // id and starts nothing, so a failed open is not retried.
                    if (it is WebViewEvent.OpenVideo) {
                        openVideoActivity()
                        viewModel.removeParticipantsWithId(it.id)
                    }
                }
                ComposeHost {
                    Scaffold(
                        modifier = Modifier.navigationBarsWithImePadding(),
                        topBar = {
                            if (hasToolbar) {
                                // showVideoBreakoutMenu sets this flag, and the video button is
                                // shown only while it is true.
                                val isBreakoutVisible by viewModel.videoBreakoutEnabled
                                PrireRoTopAppBar(title, { findNavController().navigateUp() }) {
                                    if (isBreakoutVisible) {
                                        IconButton(onClick = { openVideoActivity() }) {
                                            Icon(Icons.Default.Videocam, contentDescription = null)
                                        }
                                    }
                                }
                            }
                        }
                    ) {
                        // onRedirect opens the URI in a custom tab. onPrireRoUrl builds a function
                        // from the URL and runs it against this fragment, which is a
                        // UrlLoadTarget. When create returns null, nothing happens.
                        EntryTask.WebView(
                            viewModel,
                            onRedirect = { uri ->
                                findNavController().navigate(
                                    R.id.to_custom_tab,
                                    bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri)
                                )
                            },
                            onPrireRoUrl = {
                                FunctionFactory.fromTemplate(it).create()?.execute(this@WebViewNavFragment)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode is saved before it is overwritten. In the reverse order the saved value would
        // already be the resize mode, and the restore would change nothing.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
    }

    override fun onResume() {
        super.onResume()
        // The receiver is active only while the fragment is resumed, so broadcasts sent while it
        // is paused are never delivered here.
        localBroadcaster.registerReceiver(webViewBroadCastReceiver, IntentFilter(NOTIFY_WEB_VIEW_BROADCAST))

        // model_id must be a String; any other value, or a missing key, means no schedule
        // subscription is made.
        val modelId = navDoc.pageParams["model_id"] as? String
        if (modelId != null) {
            // The earlier listener is removed first so repeated resumes keep a single listener.
            // For example, with model_id "42" the listener uses "videoCalls_schedule_42" and
            // "videoCalls/schedule/42".
            viewModel.signalListener?.let { viewModel.webSocketManagerState.removeListener(it) }
            viewModel.signalListener = null
            val subscription = viewModel.VideoBreakoutSignalListener(
                "videoCalls_schedule_%s".format(modelId),
                "videoCalls/schedule/%s".format(modelId)
            )
            viewModel.webSocketManagerState.addListener(subscription)
            viewModel.signalListener = subscription
        }
    }

    override fun onPause() {
        super.onPause()
        localBroadcaster.unregisterReceiver(webViewBroadCastReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed here rather than in onPause, so schedule signals keep arriving
        // while the screen is paused.
        viewModel.signalListener?.let { viewModel.webSocketManagerState.removeListener(it) }
        viewModel.signalListener = null
        restoreSoftInputMode(requireActivity())
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0
    }

    private fun setSoftKeyboardInputMode() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun restoreSoftInputMode(activity: Activity) {
        // resume previously saved soft keyboard input mode
        activity.window.setSoftInputMode(currentSoftInputMode)
    }

    /**
     * Both document changes and plain notifications queue a reload. Typed notifications are routed
     * through onNotificationData.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver =
        object : SimpleAppReloadReceiver() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@WebViewNavFragment.onReloadTriggered()
            }

            override fun onNotify() {
                this@WebViewNavFragment.onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@WebViewNavFragment.onNotificationData(notificationType, notificationData)
            }
        }

    /**
     * For a registration notification, a missing or non-String status returns early and leaves the
     * breakout id unchanged. Otherwise the breakout id is overwritten, possibly with null. Only
     * the status "registered" shows the menu, and any other string hides it. A webview notify type
     * runs the JavaScript template, and every other type queues a reload.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        if (notificationType == NOTIFY_REGISTRATION) {
            val status = notificationData[REGISTRATION_STATUS_KEY] as? String ?: return

            viewModel.videoBreakoutId = notificationData["video_breakout_id"] as? String

            if (REGISTERED == status) {
                showVideoBreakoutMenu(true)
            } else {
                showVideoBreakoutMenu(false)
            }
        } else {
            if (notificationType == NOTIFY_WEB_VIEW_BROADCAST) {
                runOnNotificationJs(notificationData)
            } else {
                onReloadTriggered()
            }
        }
    }

    override fun onReloadTriggered() {
        // The reload is appended, not substituted, so it waits behind any events already queued.
        viewModel.participantsState.value = viewModel.participantsState.value + WebViewEvent.Reload
    }

    private val webViewBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            // An intent with no extras, or with no value under DATA_WEB_VIEW_BROADCAST, is
            // ignored.
            i.extras?.let { b ->
                b.getSerializable(DATA_WEB_VIEW_BROADCAST)?.let {
                    val item = (it as HashMap<String, Any>)
                    runOnNotificationJs(item)
                }
            }
        }
    }

    /**
     * The payload is serialized to JSON and substituted for "data" in the nav doc's template, and
     * the result is queued as a Js event. If the template is null or empty, nothing is queued. A
     * serialization failure is logged, and the notification is dropped.
     */
    fun runOnNotificationJs(data: Map<String, Any>) {
        try {
            val mapper = ObjectMapperFactory.getMapper()
            val notifyJson = mapper.writeValueAsString(data)
            val onNotifyJsTemplate = navDoc.onNotificationJsTemplate
            if (!TextUtils.isEmpty(onNotifyJsTemplate)) {
                // replace the data input with $data in the js_on_notify_template string
                val updatedOnNotificationJs = TemplateRenderer.render(onNotifyJsTemplate, "data", notifyJson)
                viewModel.participantsState.value = viewModel.participantsState.value + WebViewEvent.Js(updatedOnNotificationJs)
            }
        } catch (e: JsonProcessingException) {
            Logger.report(e, "Unable to deliver notification to webview: $data")
        }
    }

    private fun shouldCache(): Boolean {
        // Returns true unless the nav doc is marked no-cache.
        return !navDoc.isNoCache
    }

    private fun showVideoBreakoutMenu(show: Boolean) {
        viewModel.videoBreakoutEnabled.value = show

        // When auto-join is enabled, an OpenVideo event is queued for every registration
        // notification with a status, including ones that hide the menu.
        if (viewModel.isAutoJoinEnabled()) {
            viewModel.participantsState.value = viewModel.participantsState.value + WebViewEvent.OpenVideo
        }
    }

    fun openVideoActivity() {
        // The id from the latest registration notification wins, with the nav doc's id as the
        // fallback. If both are null, no activity is started.
        val breakoutId = viewModel.videoBreakoutId ?: navDoc.videoBreakoutId
        if (breakoutId != null) {
            // VideoCall is set as the only picture-in-picture activity before the call screen is
            // launched. The empty string is passed through to createIntent as is.
            AppComponents.activityFilter.setActivities(arrayOf(PictureInPictureActivities.VideoCall))
            val intent = VideoCallActivity.createIntent(requireContext(), breakoutId, "")
            startActivity(intent)
        }
    }

    companion object {
        private val TAG: String = WebViewNavFragment::class.java.simpleName

        /**
         * Local broadcasts use this action together with the extra key below. onNotificationData
         * also compares incoming notification types against this action string.
         */
        const val NOTIFY_WEB_VIEW_BROADCAST = "webview:notify"
        const val DATA_WEB_VIEW_BROADCAST = "webview:data"

        private const val REGISTERED = "registered"
        private const val NOTIFY_REGISTRATION = "session_registration:breakout"
        private const val REGISTRATION_STATUS_KEY = "registrationStatus"
    }

    override fun loadUrlOnTarget(url: String?) {
        // A null URL is queued unchanged inside the Load event.
        viewModel.participantsState.value = viewModel.participantsState.value + WebViewEvent.Load(url)
    }
}
