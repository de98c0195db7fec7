package com.prirero.android.ui.virtualsessions

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import kotlinx.coroutines.launch
import o.ClappingView
import o.ControllerVisibilityListener
import o.CountdownView
import o.PlayerOverlayView
import o.PlayerUtils
import o.StartAfterCommentRetry
import o.PollAnswerView
import o.DeviceUtils
import o.VirtualSessionViewModel
import o.PlaybackController
import o.MediaPlayerListener

/*
 * The names the virtual session screen uses for its view model (o.VirtualSessionViewModel), its views
 * and the activity's player controller (o.PlaybackController), on the members that do the work.
 */

internal val VirtualSessionViewModel.sessionData get() = session
internal val VirtualSessionViewModel.highlightedQuestion get() = questionLive
internal val VirtualSessionViewModel.pollResult get() = pollLive
internal val VirtualSessionViewModel.fullScreenState get() = fullscreenLive
/** The stream's live flag: the countdown shows while it is false. */
internal val VirtualSessionViewModel.loadingData get() = liveLive
internal val VirtualSessionViewModel.finishEvent get() = sessionFinished
internal val VirtualSessionViewModel.toastMessage get() = qnaMessage
/** Emitted once a vote is sent, while its results load. */
internal val VirtualSessionViewModel.pollLoading get() = pollVotingSent
internal val VirtualSessionViewModel.pipRequest get() = uiEvent

/** Kept in the view model, so a dismissed hint stays hidden when the screen is built again. */
internal var VirtualSessionViewModel.tapToUnmuteDismissed: Boolean
    get() = secondaryFlag
    set(value) {
        secondaryFlag = value
    }

/**
 * Posts the question: with Q&A moderation on, at once (told "posted"); else within the limit of two
 * a minute. A refusal or an error is told through toastMessage.
 */
internal fun VirtualSessionViewModel.sendQuestion(text: String, anonymous: Boolean) {
    viewModelScope.launch { StartAfterCommentRetry(this@sendQuestion, text, anonymous).run() }
}

internal fun VirtualSessionViewModel.exitFullScreen() = AudioAttributesCompatParcelizer()

/** Starts watching (the activity stops watching on stop) and fetches the stream's state again when the screen comes back. */
internal fun VirtualSessionViewModel.onFragmentStart() {
    repository.startLiveStream(liveStreamId)
    IconCompatParcelizer(0L)
}

internal fun ContrastModeHelper.color(color: ContrastModeColor): Int = resolveColor(color)

/** Hides the keyboard of [view], or of the focused view when there is none or [onlyIfFocused]. */
internal fun Activity?.hideKeyboard(view: View? = null, onlyIfFocused: Boolean = false) {
    if (view == null || onlyIfFocused) DeviceUtils.hideKeyboard(this, false)
    else DeviceUtils.hideKeyboard(this, view)
}

/** The player controller of the fragment's activity. */
internal val VirtualSessionFragment.player: PlaybackController
    get() = PlayerUtils.controllerFor(this)

internal val FragmentVirtualSessionBinding.player: PlaybackController
    get() = PlayerUtils.controllerFor(FragmentManager.findFragment<Fragment>(root))

internal fun PlaybackController.Companion.canPlay(url: String?) = isSupportedMediaUrl(url)

internal fun PlaybackController.isUriLoaded(uri: Uri) = matchesMediaUrl(uri)

internal fun PlaybackController.load(url: String, startPositionMs: Long?, headers: Map<String, String>?) =
    play(url, startPositionMs, headers)

/** The controller's listener; setting one (or null) replaces all it had. */
internal var PlaybackController.listener: MediaPlayerListener?
    get() = listeners.firstOrNull()
    set(value) {
        listeners.clear()
        value?.let { listeners.add(it) }
    }

internal fun PollAnswerView.Companion.generateId(): Int = View.generateViewId()

internal fun PlayerOverlayView.setListener(listener: ControllerVisibilityListener?) {
    this.listener = listener
}

internal fun CountdownView.setSession(session: VirtualSession?) {
    this.session = session
}

internal val CountdownView.first: TextView get() = getTitleView()
internal val CountdownView.second: TextView get() = getMessageView()

internal fun ClappingView.setVirtualSession(session: VirtualSession?) {
    virtualSession = session
}

internal fun ClappingView.startClapping() = subscribe()
internal fun ClappingView.stopClapping() = unsubscribe()
