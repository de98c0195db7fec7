/*
 * Shows a clap button over its content, animates clap icons rising from above it, and sends the
 * user's claps to the server in batches. A tap raises a pending counter and spawns an icon at
 * once, and a coroutine that relaunches itself every 10 seconds posts the pending total and zeroes
 * it. Remote totals arrive through a socket listener for unpublished sessions or through player
 * metadata for published ones, and only the rise over the last shown total is animated. subscribe
 * needs virtualSession to be set first, and unsubscribe stops the timers and posts any claps still
 * pending.
 */
package o

import kotlinx.coroutines.delay

import kotlinx.coroutines.withContext

import kotlinx.coroutines.launch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.grainger.nssm2020.R
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import o.ViewExtensions.Companion.scaleXAnimator
import o.ViewExtensions.Companion.scaleYAnimator

/**
 * A frame overlay holding one clap button in its bottom-end corner, with clap icons added and
 * removed as children while they animate.
 */
class ClappingView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
        // Must be set before subscribe: its id picks the socket topic and the reaction calls, and
        // isPublished picks which source of totals is used.
        var virtualSession: VirtualSession? = null
        // 30dp in pixels, using the system display density rather than this view's context.
        private val iconSize = (30 * Resources.getSystem().displayMetrics.density).toInt()
        // Highest clap total shown so far. showClaps animates only counts above it, so lower or
        // equal totals are ignored.
        private val clapCount = AtomicInteger(0)
        // Icons whose animation is running, counted from animation start to animation end, capped
        // at 18 when spawning.
        private val activeIcons = AtomicInteger(0)
        private val clapButton: MaterialButton
        private var webSocketListener: WebSocketManager.SignalListener? = null
        private var id3Listener: MediaPlayerListener? = null
        // Taps allowed in the current one-minute window. It is reset to 20 when the window's
        // handler fires.
        private val clapsLeft = AtomicInteger(20)
        // Taps not yet posted. The periodic job and unsubscribe take the whole value and reset it
        // to 0.
        private val pendingClaps = AtomicInteger(0)
        private var signalJob: Job? = null
        // Non-null only while a throttling window is open. The first tap of a window creates it.
        private var clapHandler: Handler? = null

        init {
            // The button is inflated with no parent, so it gets explicit 48dp params anchored to
            // the bottom-end corner.
            val buttonSize = (48 * Resources.getSystem().displayMetrics.density).toInt()
            clapButton = (LayoutInflater.from(context).inflate(R.layout.clap_button, null, false) as MaterialButton).apply {
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.END or Gravity.BOTTOM)
                // The first state set matches an enabled button and takes the primary color. The
                // empty set matches every other case, so a disabled button shows the dark
                // background color.
                backgroundTintList =
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.md_theme_light_primary),
                            ContextCompat.getColor(context, R.color.md_theme_dark_background)
                        )
                    )
            }
            addView(clapButton)
            clapButton.setOnClickListener { onClapClicked(this) }
        }

        // Spawns one icon per unit of increase. For example, with clapCount 5 and a new total of
        // 8, three icons are spawned and clapCount becomes 8.
        private fun showClaps(newClapCount: Int) {
            if (newClapCount > clapCount.get()) {
                spawnIcons(newClapCount - clapCount.get())
                clapCount.set(newClapCount)
            }
        }

        private fun spawnIcons(newClaps: Int) {
            // No need to spawn icons if we're not shown
            if (visibility != View.VISIBLE) {
                // Hidden overlays skip spawning, but showClaps still records the new total, so
                // those claps are never animated later.
                return
            }

            // Icons are spread over three columns in turn
            var index = clapCount.get() % 3
            (0..<newClaps).forEach { i ->
                if (activeIcons.get() < 18) {
                    // Read for each icon. Before the first layout pass it is 0, which places every
                    // column at iconSize / 2.
                    val totalWidth = measuredWidth

                    val iconView = (ImageView(context)).apply {
                        id = View.generateViewId()
                        // Runs inside the ImageView's apply block, so this is the icon, and
                        // addView resolves to the enclosing ClappingView, which adds the icon as a
                        // child.
                        addView(this)
                        setImageResource(R.drawable.ic_clap)
                        layoutParams = FrameLayout.LayoutParams(iconSize, iconSize)
                        // Columns step in from the right by thirds. With a width of 900, no right
                        // margin and a 60px icon, index 0 gives 630, index 1 gives 330 and index 2
                        // gives 30.
                        x =
                            (
                                totalWidth - (totalWidth / 3) * (1 + index) -
                                    ((clapButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) +
                                    iconSize / 2
                            ).toFloat()
                        // Starts one icon height above the button, lifted further by any bottom
                        // margin on the button.
                        y =
                            clapButton.y - iconSize -
                            ((clapButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                        // Starts collapsed so the icon stays invisible during its start delay.
                        scaleX = 0f
                        scaleY = 0f
                    }

                    // Staggers icons from one batch 300ms apart: the third icon (i = 2) starts
                    // 600ms late.
                    val startDelay = 300L * i

                    AnimatorSet().apply {
                        // 0 -> 1.25
                        playTogether(
                            iconView.scaleXAnimator(0f, 1.25f),
                            iconView.scaleYAnimator(0f, 1.25f),
                        )
                        // Each icon's full sequence lasts 250 + 50 + 1200 = 1500ms after its
                        // delay.
                        duration = 250
                    }.also { expand ->

                        // 1.25 -> 1.0
                        AnimatorSet().apply {
                            playTogether(
                                iconView.scaleXAnimator(1.25f, 1.0f),
                                iconView.scaleYAnimator(1.25f, 1.0f),
                            )
                            duration = 50
                        }.also { shrink ->

                            // 1.0 -> 0 while moving up to the top
                            AnimatorSet().apply {
                                // The last phase shrinks the icon while two value animators feed
                                // their update listeners, one running from the icon's starting y
                                // to 0 and one running from 1 to 0.
                                playTogether(
                                    iconView.scaleXAnimator(1.0f, 0f),
                                    iconView.scaleYAnimator(1.0f, 0f),
                                    ValueAnimator.ofFloat(
                                        iconView.y,
                                        0f
                                    ).apply {
                                        addUpdateListener(YAnimatorUpdateListener(iconView))
                                    },
                                    ValueAnimator.ofFloat(1f, 0f).apply {
                                        addUpdateListener(AlphaAnimatorUpdateListener(iconView))
                                    },
                                )
                                duration = 1200L
                            }.also { fly ->

                                AnimatorSet().apply {
                                    // The three phases run in order under one set, so one listener
                                    // sees the start of the expand phase and the end of the fly
                                    // phase.
                                    playSequentially(expand, shrink, fly)
                                    this.startDelay = startDelay
                                    addListener(
                                        object : AnimatorListenerAdapter() {
                                            override fun onAnimationStart(animation: Animator) {
                                                super.onAnimationStart(animation)
                                                // Counted only when the delayed animation starts, so
                                                // icons still waiting on their delay do not count
                                                // toward the cap of 18.
                                                activeIcons.incrementAndGet()
                                            }

                                            override fun onAnimationEnd(animation: Animator) {
                                                super.onAnimationEnd(animation)
                                                // The icon is hidden, removed from the overlay, and
                                                // then uncounted, freeing a slot for later spawns.
                                                iconView.visibility = View.GONE
                                                // remove the icon after its animation is over
                                                removeView(iconView)
                                                activeIcons.decrementAndGet()
                                            }
                                        },
                                    )
                                }.also { animation ->
                                    animation.start()
                                    // Advances only when an icon is actually spawned, so skipped
                                    // icons do not shift the column rotation.
                                    index = (index + 1) % 3
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * So that changing visibility of the claps overlay affect
         * clap icon animations & button
         */
        override fun setVisibility(visibility: Int) {
            // Applies the same visibility to the button, and spawnIcons reads this view's
            // visibility to decide whether to animate.
            super.setVisibility(visibility)
            clapButton.visibility = visibility
        }

        // Drops listeners left from an earlier subscribe before adding new ones, so repeated calls
        // do not stack listeners.
        fun subscribe() {
            webSocketListener?.also {
                AppComponents.webSocketManager.removeListener(it)
            }
            id3Listener?.also {
                PlayerUtils.controllerFor(FragmentManager.findFragment<Fragment>(this)).listeners.remove(it)
            }

            virtualSession?.id?.let { id ->
                if (virtualSession?.isPublished == false) {
                    // Unpublished sessions load the current total once. The id is read again
                    // inside the coroutine because virtualSession may have changed by then.
                    AppComponents.scope.launch {
                        virtualSession?.id?.let { sessionId ->
                            val service = AppComponents.repository
                            when (
                                val response =
                                    withContext(service.dispatcher) { service.logLiveStreamReactions(sessionId) }
                            ) {
                                is NetworkResult.Success ->
                                    try {
                                        // Sets the total directly instead of calling showClaps, so
                                        // the existing claps are not animated and later signals
                                        // animate only the rise above them.
                                        clapCount.set(response.data.claps)
                                    } catch (e: Exception) {
                                        Logger.report(e)
                                    }
                                else -> {
                                }
                            }
                        }
                    }
                }
                // Cancels any running flush loop before starting a new one, so only one loop posts
                // claps.
                signalJob?.cancel(null)
                startSignalJob(this)

                // An isPublished of false or null registers the socket listener. Together with the
                // check below, a null value registers both sources.
                if (virtualSession?.isPublished != true) {
                    val obj =
                        object : WebSocketManager.SignalListener(
                            "cv_interactions_%s".format(id),
                            "liveStream/%s/interactions".format(id),
                        ) {
                            override fun onSignalReceived(signal: Map<String, Any>) {
                                super.onSignalReceived(signal)
                                // Signals carry the running total, and onSignal turns that into
                                // icons for the increase.
                                onSignal(this@ClappingView, signal)
                            }
                        }
                    webSocketListener = obj
                    AppComponents.webSocketManager.addListener(obj)
                }

                // Published streams report the clap count through their metadata
                if (virtualSession?.isPublished != false) {
                    id3Listener =
                        object : MediaPlayerListener {
                            override fun onMetaData(metadata: Map<String, Any?>?) {
                                // Only onMetaData does work here. The other callbacks are left
                                // empty.
                                applyClapCount(this@ClappingView, metadata)
                            }

                            override fun onMutedStateChanged(isMuted: Boolean) {}

                            override fun onLoadingChanged(isLoading: Boolean) {}

                            override fun onRenderedFirstFrame() {}

                            override fun sendStatistics(
                                context: String,
                                videoTitle: String,
                                videoUrlName: String,
                                sid: String,
                                adTitle: String,
                                adType: Int,
                                adPosition: Int,
                                adDuration: Long,
                                creative: String,
                            ) {}
                        }

                    (
                        PlayerUtils
                            .controllerFor(
                                FragmentManager.findFragment<Fragment>(this),
                            ).listeners
                    ).add(id3Listener!!)
                }

                // Makes the let block end in a non-null value, so the elvis logs the error only
                // when the session or its id is null.
                Unit
            } ?: Logger.error("No live stream id set")
        }

        // Listener fields keep their references after removal. The next subscribe removes them
        // again before adding new ones.
        fun unsubscribe() {
            webSocketListener?.also {
                AppComponents.webSocketManager.removeListener(it)
            }
            id3Listener?.also {
                PlayerUtils.controllerFor(FragmentManager.findFragment<Fragment>(this)).listeners.remove(it)
            }
            signalJob?.cancel(null)
            signalJob = null
            // Dropping the pending reset leaves the button in its current state. If throttling had
            // disabled it, it stays disabled until another subscribe cycle.
            clapHandler?.removeCallbacksAndMessages(null)
            clapHandler = null

            // Send the claps that are still pending
            AppComponents.scope.launch {
                flushPendingClaps(this@ClappingView)
            }
        }

        // Adapts a Play services Task continuation by passing the stored completion source and the
        // finished task to TaskResults.complete.
        class TaskContinuation : Continuation<Any?, Any?> {
            private var source: TaskCompletionSource<Any?>? = null

            /**
             * The private no-arg constructor leaves source null. Outside callers must go through
             * the public constructor.
             */
            private constructor()
            constructor(source: TaskCompletionSource<Any?>?) {
                this.source = source
            }

            @Throws(Exception::class)
            override fun then(task: Task<Any?>): Any? =
                TaskResults.complete(
                    source,
                    task,
                )
        }

        companion object {
            /**
             * Handles one tap: it opens a throttling window if none is open, queues the clap for
             * posting, and shows its icon right away.
             */
            private fun onClapClicked(instance: ClappingView) {
                // Throttling: the button is enabled again a minute after the first clap
                if (instance.clapHandler == null) {
                    // The window runs for 60 seconds from its first tap, not from the last one.
                    // When it ends, the window closes, the allowance returns to 20 and the button
                    // is enabled again.
                    instance.clapHandler =
                        Handler().apply {
                            postDelayed(
                                {
                                    instance.clapHandler = null
                                    instance.clapsLeft.set(20)
                                    instance.clapButton.isEnabled = true
                                },
                                60000,
                            )
                        }
                }

                instance.pendingClaps.incrementAndGet()
                // The local icon appears at once. When the server later reports the same total,
                // showClaps sees no increase and spawns nothing extra.
                instance.showClaps(instance.clapCount.get() + 1)
                // The 20th tap inside one window brings the count to 0, which disables the button
                // and shows a translated message.
                if (instance.clapsLeft.decrementAndGet() == 0) {
                    instance.clapButton.isEnabled = false
                    Toast.makeText(
                        instance.context,
                        AppComponents.translator.translate("reactions.throttling.claps"),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }

            private fun onSignal(
                instance: ClappingView,
                signal: Map<String, Any?>?,
            ) {
                Logger.log("handle signal: $signal")
                AppComponents.scope.launch {
                    try {
                        // Maps the raw signal onto the Interaction model through Jackson. Any
                        // mapping failure is reported rather than thrown.
                        val interaction =
                            ObjectMapperFactory.getMapper().convertValue(
                                signal,
                                object : TypeReference<Interaction>() {},
                            )
                        if (interaction != null) {
                            // A missing reactions or claps value becomes 0, which never exceeds
                            // the shown total, so nothing is spawned.
                            instance.showClaps(interaction.reactions?.claps ?: 0)
                        }
                    } catch (e: Exception) {
                        Logger.report(e)
                    }
                }
            }

            private fun applyClapCount(
                instance: ClappingView,
                metadata: Map<String, Any?>?,
            ) {
                try {
                    // The expected shape is a "claps" map holding an Int "totalCount". Any other
                    // shape, including a Long or Double count, fails the safe cast and is ignored.
                    val map = metadata?.get("claps") as? Map<*, *>
                    val claps = map?.get("totalCount") as? Int
                    if (claps != null) {
                        instance.showClaps(claps)
                    }
                } catch (e: Exception) {
                    Logger.report(e)
                }
            }

            /**
             * Each run launches its successor after flushing and stores it in signalJob, so a
             * cancel always reaches the round that is currently waiting.
             */
            private fun startSignalJob(instance: ClappingView) {
                instance.signalJob =
                    AppComponents.scope.launch {
                        // Send pending claps every 10 seconds, then schedule the next round
                        delay(10000L)

                        flushPendingClaps(instance)

                        startSignalJob(instance)
                    }
            }

            private suspend fun flushPendingClaps(instance: ClappingView) {
                // Without a session id the pending claps are kept and not reset.
                val id = instance.virtualSession?.id ?: return
                if (instance.pendingClaps.get() == 0) {
                    return
                }
                val service = AppComponents.repository
                // getAndSet takes and zeroes the count in one step, so taps made during the
                // network call are kept for the next flush.
                val howMany = instance.pendingClaps.getAndSet(0)
                withContext(service.dispatcher) { service.postReactions(howMany, id) }
            }
        }
    }
