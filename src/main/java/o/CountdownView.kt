/*
 * Shows a countdown to a virtual session's start time, then a message once the session has started
 * or finished. Three TextViews (title, message and timer) sit in a packed vertical chain.
 * Assigning session drops pending handler posts and calls update. While a session is set, update
 * picks which views and texts to show from the current time and reposts itself through the view's
 * handler. When the view is detached its handler is null, so no refresh is scheduled.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import org.joda.time.Days
import org.joda.time.LocalDateTime
import kotlin.math.abs
import com.grainger.nssm2020.R

/**
 * The JvmOverloads constructor supports XML inflation. The same attrs and defStyleAttr are also
 * handed to each child TextView.
 */
class CountdownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These texts are translated once, at construction, and reused for every session assigned
     * later.
     */
    private val statusMessage: String = AppComponents.translator.translate("live-stream.countdown.status_message")
    private val introMessage: String = AppComponents.translator.translate("live-stream.countdown.intro_message")
    private val endedMessage: String = AppComponents.translator.translate("live-stream.countdown.countdown_ended")

    private val replayPendingMessage: String = AppComponents.translator.translate("live-stream.countdown.replay_pending_message")

    fun getMessageView(): TextView {
        return messageView
    }

    fun getTitleView(): TextView {
        return titleView
    }

    /**
     * Property initializers run in declaration order, so these three views exist before the init
     * block below adds them.
     */
    private val messageView = initMessageView(attrs, defStyleAttr)
    private val timerView = initTimerView(attrs, defStyleAttr)
    private val titleView = initTitleView(attrs, defStyleAttr)
    var session: VirtualSession? = null
        set(value)
        {
            field = value
            // This clears the handler's pending posts, including the update scheduled for the
            // previous session, so reassigning does not start a second refresh loop.
            handler?.removeCallbacksAndMessages(null)
            update()
        }

    init {
        setBackgroundResource(R.color.countdown_background)

        addView(titleView)
        addView(messageView)
        addView(timerView)

        val cs = ConstraintSet()
        // Cloning after addView picks up the children's generated ids and layout params.
        cs.clone(this)
        // With a packed chain, the three views are centered vertically as one group, ordered
        // title, message, timer.
        cs.createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, intArrayOf(titleView.id, messageView.id, timerView.id), null, ConstraintSet.CHAIN_PACKED)
        cs.setMargin(titleView.id, ConstraintSet.BOTTOM, 8.pxFromDp)
        cs.setMargin(timerView.id, ConstraintSet.TOP, 8.pxFromDp)
        cs.applyTo(this)
    }

    private fun update() {
        this.session?.let {
            // startTime is treated as epoch seconds. A null start becomes 0, so any time now is
            // later and the countdown branch is skipped.
            val startMillis = (it.startTime?.toLong() ?: 0) * 1000
            val now = System.currentTimeMillis()
            when {
                now < startMillis -> {
                    val millisLeft = startMillis - now
                    // These are running totals, not components, and the format below reduces
                    // minutes and seconds modulo 60. For example, 3,725,000 ms gives 1, 62 and
                    // 3725, shown as "01:02:05".
                    val hours = millisLeft / 3600000
                    val minutes = millisLeft / 60000
                    val seconds = millisLeft / 1000

                    var text: CharSequence
                    // The clock format is only used when daysUntil returns 0, that is, when the
                    // start falls on today's date.
                    val days = daysUntil(startMillis)
                    text = when {
                        days == 1 -> {
                            days.toString() + " " + AppComponents.translator.translate("live-stream.countdown.day")
                        }
                        days > 1 -> {
                            days.toString() + " " + AppComponents.translator.translate("live-stream.countdown.days")
                        }
                        else -> {
                            String.format("%02d:%02d:%02d", hours, minutes % 60, seconds % 60)
                        }
                    }

                    timerView.text = text
                    timerView.visibility = VISIBLE
                    titleView.text = statusMessage
                    titleView.visibility = VISIBLE
                    messageView.text = introMessage
                    messageView.visibility = VISIBLE
                }
                // If now equals startMillis exactly and the session is not finished, no branch
                // matches until the else, which hides all three views.
                now > startMillis
                        && !it.isFinished -> {
                    timerView.visibility = GONE
                    titleView.visibility = GONE
                    messageView.text = endedMessage
                    messageView.visibility = VISIBLE
                }
                // A finished session shows the replay-pending text only after the start time;
                // before it, the countdown branch wins.
                it.isFinished
                -> {
                    timerView.visibility = GONE
                    titleView.visibility = GONE
                    messageView.text = replayPendingMessage
                    messageView.visibility = VISIBLE
                }
                else -> {
                    timerView.visibility = View.GONE
                    messageView.visibility = GONE
                    titleView.visibility = GONE
                }
            }
            // Refresh every 250 ms while a session is set
            handler?.postDelayed({ update() }, 250)
        }
    }

    private fun daysUntil(millis: Long): Int {
        // This takes midnight after the start date, in the default time zone, and counts whole
        // days from now to it. For example, a start tomorrow at 10:00 seen today at 15:00 gives 1
        // day 9 hours, which becomes 1. A start later today gives under a day, which becomes 0.
        val dt = LocalDateTime(millis).plusDays(1).withTime(0, 0, 0, 0)
        return abs(Days.daysBetween(dt, LocalDateTime()).days)
    }

    /**
     * Each child gets a generated id because ConstraintSet addresses views by id.
     */
    private fun initMessageView(attrs: AttributeSet?, defStyleAttr: Int) = TextView(context, attrs, defStyleAttr).apply {
        id = View.generateViewId()
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Only the horizontal margins are set here; vertical spacing comes from the
            // ConstraintSet margins in init.
            setMargins(8.pxFromDp, topMargin, 8.pxFromDp, bottomMargin)
        }
    }

    private fun initTimerView(attrs: AttributeSet?, defStyleAttr: Int) = TextView(context, attrs, defStyleAttr).apply {
        id = View.generateViewId()
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(8.pxFromDp, topMargin, 8.pxFromDp, bottomMargin)
        }
    }

    private fun initTitleView(attrs: AttributeSet?, defStyleAttr: Int) = TextView(context, attrs, defStyleAttr).apply {
        id = View.generateViewId()
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(8.pxFromDp, topMargin, 8.pxFromDp, bottomMargin)
        }
    }

    // dp to px using the system display density
    private val Int.pxFromDp: Int
        get() = (Resources.getSystem().displayMetrics.density * this).toInt()

    /**
     * Passes the finished task and the optional completion source to TaskResults.complete and
     * returns what that call returns.
     */
    class TaskContinuation(private val source: TaskCompletionSource<Any>?) : Continuation<Any, Any> {

        override fun then(task: Task<Any>): Any {
            return TaskResults.complete(source, task)
        }
    }
}
