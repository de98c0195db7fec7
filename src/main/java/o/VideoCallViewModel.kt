/*
 * Builds the web view request for a video-call nav doc and holds Compose state for the screen. The
 * init block renders the doc's URL and headers into a WebViewRequestKey and turns breakouts on
 * when the doc carries a breakout id. A signal listener subclass updates the breakout id from
 * socket signals and, when event settings allow auto-join, appends an OpenVideo event to
 * participantsState. The nested factory supplies the repository and socket manager from
 * AppComponents, and the companion adds URI checks.
 */
package o

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.prirero.android.fragments.WebViewEvent

import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues

import java.io.File
import java.io.FilenameFilter
import java.nio.file.FileSystems
import java.nio.file.Paths
import java.util.HashMap

class VideoCallViewModel(
    repository: PrireRoRepository,
    webSocketManager: WebSocketManager,
    savedStateHandle: SavedStateHandle
) : BaseNavDocViewModel<WebViewNavDoc>(savedStateHandle) {
    private val repositoryState: PrireRoRepository = repository
    val webSocketManagerState: WebSocketManager = webSocketManager
    val requestKeyState: MutableState<WebViewRequestKey>
    var signalListener: WebSocketManager.SignalListener? = null
    var videoBreakoutId: String? = null
    val participantsState = mutableStateOf(emptyList<WebViewEvent>())
    val videoBreakoutEnabled = mutableStateOf(false)

    /**
     * Every use of navDoc!! here throws if the nav doc is absent when the view model is built.
     */
    init {
        // One RenderValues instance is shared by the URL and every header, so all templates render
        // against the same values.
        val renderValue = RenderValues()
        val url =
            TemplateRenderer.render((navDoc!!).url, renderValue) + "&cbl=false"
        val requestParams = HashMap<String, String>(
            (navDoc!!).requestHeaders.size
        )
        (navDoc!!).requestHeaders.entries.forEach {
            // Both key and value are rendered; if two keys render to the same text, the later
            // entry overwrites the earlier one.
            requestParams[TemplateRenderer.render(it.key, renderValue)] =
                TemplateRenderer.render(it.value.toString(), renderValue)
        }

        requestKeyState = mutableStateOf(
            WebViewRequestKey(
                navDoc = navDoc!!,
                url = url,
                requestParams = requestParams
            )
        )

        // A null or empty breakout id leaves breakouts disabled until a signal enables them.
        videoBreakoutEnabled.value = !(navDoc!!).videoBreakoutId.isNullOrEmpty()
    }

    fun isAutoJoinEnabled(): Boolean {
        val activeEvent = repositoryState.activeEventOrNull
        // Auto-join needs both an active event and breakouts enabled; otherwise the result is
        // false.
        return if (activeEvent != null && videoBreakoutEnabled.value) {
            val configurationKey =
                ((navDoc!!).pageParams["fp_type"] as? String)?.let {
                    String.format("%s-video-call", it)
                }
            val videoCallSettings = (activeEvent
                .eventSettings[configurationKey] as? Map<*, *>)
                ?: emptyMap<String, Any>()

            // A settings entry that is missing, is not a map, or lacks a Boolean auto-join value
            // yields false.
            videoCallSettings["auto-join"] as? Boolean ?: false
        } else {
            false
        }
    }

    fun removeParticipantsWithId(id: Long) {
        // Assigning a new filtered list instead of mutating the old one lets state readers see the
        // change; every event with that id is dropped.
        participantsState.value = participantsState.value.filter {
            it.id != id
        }
    }

    class FilenameMatcher(private val pattern: String) : FilenameFilter {
        override fun accept(parent: File, filename: String): Boolean {
            // Only the filename is matched against the glob and parent is ignored, so pattern
            // "*.mp4" accepts clip.mp4 in any directory.
            return FileSystems.getDefault().getPathMatcher("glob:$pattern").matches(Paths.get(filename))
        }
    }

    inner class VideoBreakoutSignalListener(url: String, eventFlavor: String) :
        WebSocketManager.SignalListener(url, eventFlavor) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)

            // A signal without a String video_breakout_id changes nothing here.
            val videoBreakoutId = (signal["video_breakout_id"] as? String)
            if (videoBreakoutId != null) {
                this@VideoCallViewModel.videoBreakoutId = videoBreakoutId
                // Breakouts are enabled before the check because isAutoJoinEnabled returns false
                // while videoBreakoutEnabled is false.
                this@VideoCallViewModel.videoBreakoutEnabled.value = true

                // Auto-join
                if (isAutoJoinEnabled()) {
                    participantsState.value = participantsState.value + WebViewEvent.OpenVideo
                }
            }
        }
    }

    class ViewModelFactory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String, modelClass: Class<T>, handle: SavedStateHandle
        ): T {
            // key and modelClass are ignored, and a VideoCallViewModel is always returned, cast to
            // T.
            return VideoCallViewModel(
                repository = AppComponents.repository,
                webSocketManager = AppComponents.webSocketManager,
                savedStateHandle = handle
            ) as T
        }
    }

    companion object {
        fun Uri.isHttpUri(): Boolean {
            // Matches both http and https; a URI with no scheme is not treated as HTTP.
            return this.scheme?.startsWith("http") ?: false
        }

        fun Uri.isCallbackUri(): Boolean {
            // Elvis binds tighter than ||, so each null part counts as false, and any one of the
            // three tests passing makes the URI a callback.
            return this.authority?.contains("prirero") ?: false ||
                    this.scheme?.startsWith("cbl") ?: false ||
                    this.toString().contains("callback=")
        }
    }
}
