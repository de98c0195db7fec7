/*
 * Hosts an ExoPlayer PlayerView inside a ConstraintLayout overlay and connects it to a
 * PlaybackController. setController moves this view's listener registration to the new controller
 * and hands its player to the PlayerView. Controller callbacks then keep the mute button's
 * selected state in step and strip the transport controls once a first frame renders without a
 * video format. Fullscreen clicks and controller visibility changes go to the listener field.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.grainger.nssm2020.R
import o.MediaPlayerListener as PlayerEventListener

class PlayerOverlayView(context: Context,
                        attrs: AttributeSet?,
                        defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr), PlayerEventListener {
    var currentController: PlaybackController? = null
    var listener: ControllerVisibilityListener? = null
    /**
     * Built with this view's own attrs and style, so the same XML attributes configure the inner
     * PlayerView.
     */
    private val playerView: PlayerView = PlayerView(context, attrs, defStyleAttr)
    /** The cast button, where the controller layout has one. */
    val castButton: View? = playerView.findViewById(R.id.cast_button)
    private val controlsContainer: ConstraintLayout?
    private val muteButton: ImageButton?
    private val playButton: ImageButton?
    private val pauseButton: ImageButton?
    private val positionView: TextView?
    private val progressView: View?
    private val durationView: TextView?
    val fullscreenButton: ImageButton?

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        addView(playerView, params)
        // The listener field is read at callback time, so it may be set after construction.
        playerView.setControllerVisibilityListener(
                PlayerControlView.VisibilityListener { visibility ->
                    listener?.onVisibilityChanged(visibility == View.VISIBLE)
                })
        // Each lookup depends on the controller layout and yields null for a missing id, hence the
        // safe calls throughout.
        controlsContainer = playerView.findViewById(R.id.controls_container)
        playButton = controlsContainer?.findViewById(R.id.exo_play)
        pauseButton = controlsContainer?.findViewById(R.id.exo_pause)
        positionView = controlsContainer?.findViewById(R.id.exo_position)
        durationView = controlsContainer?.findViewById(R.id.exo_duration)
        progressView = controlsContainer?.findViewById(R.id.exo_progress)
        fullscreenButton = playerView.findViewById(R.id.controls_fullscreen_button)
        muteButton = playerView.findViewById(R.id.exo_mute)
        fullscreenButton?.setOnClickListener { listener?.onFullscreenRequested() }
        // Selected means muted: a click requests the opposite state, and the button changes only
        // through onMutedStateChanged or setController.
        muteButton?.setOnClickListener { view ->
            currentController?.setMuted(!view.isSelected)
        }

        // the overlay consumes clicks and focus itself
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setController(controller: PlaybackController?) {
        // Unregister from the old controller first so its callbacks stop reaching this view; null
        // detaches the player.
        currentController?.listeners?.remove(this as PlayerEventListener)
        currentController = controller
        playerView.player = controller?.player
        currentController?.let {
            it.listeners.add(this as PlayerEventListener)
            muteButton?.isSelected = it.player.volume == 0f
        }

    }

    fun setShowControls(value: Boolean) {
        playerView.useController = value
    }

    /**
     * Keeps the inner PlayerView's visibility matching this overlay's.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        playerView.visibility = visibility
    }

    override fun sendStatistics(category: String?, action: String?, label: String?, ex01: String?, ex02: String?, i1: Int, i2: Int, l: Long, ex03: String?) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onRenderedFirstFrame() {
        // Nothing in this class adds the removed views back, so later controllers also lack them.
        if (currentController?.let { it.player.videoFormat == null } == true) {
            controlsContainer?.removeView(playButton)
            controlsContainer?.removeView(pauseButton)
            controlsContainer?.removeView(positionView)
            controlsContainer?.removeView(progressView)
            controlsContainer?.removeView(durationView)
        }
    }

    override fun onMetaData(metadata: MutableMap<String, Any>?) {}

    override fun onMutedStateChanged(muted: Boolean) {
        muteButton?.isSelected = muted
    }
}
