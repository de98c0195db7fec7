/*
 * Gathers Android view helpers in a companion object. The class itself is a logger that sends each
 * event through the AnalyticsConnector and then blocks until an "_ae" callback arrives or a
 * timeout passes. logEvent and onEvent share the latch field: logEvent creates it under a lock
 * before sending, onEvent counts it down, and logEvent clears it after waiting. The companion's
 * click and text helpers install the nested debounce listeners with a fixed or caller-given
 * window.
 */
package o

import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.prirero.android.PrireRoActivity
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ViewExtensions(
    private val detector: AnalyticsConnector,
    private val unit: TimeUnit
) : AnalyticsEventReceiver, EventBundleLogger {

    companion object {
        // Only the first two values are used as the animation's start and end
        @JvmStatic
        fun View.scaleXAnimator(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
            addUpdateListener(ScaleXUpdateListener(this@scaleXAnimator))
        }

        @JvmStatic
        fun View.scaleYAnimator(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
            addUpdateListener(ScaleYUpdateListener(this@scaleYAnimator))
        }

        @JvmStatic
        fun View.show() {
            visibility = View.VISIBLE
        }

        @JvmStatic
        fun View.hide() {
            visibility = View.GONE
        }

        @JvmStatic
        fun View.setVisibleOrGone(visible: Boolean) {
            if (visible) show() else hide()
        }

        @JvmStatic
        fun View.setVisibleOrInvisible(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Defaults to a 500 ms window between accepted clicks.
         */
        @JvmStatic
        fun View.setOnDebouncedClick(debounceMs: Long = 500, body: () -> Unit) =
            setOnClickListener(DebouncedClickListener(debounceMs, body))

        @JvmStatic
        fun View.setOnLongDebouncedClick(debounceMs: Long, body: () -> Unit) =
            setOnClickListener(DebouncedClickListener(debounceMs, body))

        @JvmStatic
        fun EditText.addDebouncedTextListener(callback: (String) -> Unit) =
            addTextChangedListener(DebouncedTextWatcher(500, callback))

        @JvmStatic
        fun View.attachTo(parent: ViewGroup) {
            with(this.parent) {
                // Inside with, this is the current parent, which may be null, while parent still
                // names the argument. A view already under the target is left alone; otherwise it
                // is first removed from a ViewGroup parent, because addView refuses a child that
                // still has one.
                if (parent != this) {
                    (this as? ViewGroup)?.removeView(this@attachTo)
                    parent.addView(this@attachTo)
                }
            }
        }

        /**
         * Follows baseContext links until a PrireRoActivity appears. A null input, or a chain
         * ending in a plain Context, gives null.
         */
        @JvmStatic
        fun findActivity(context: Context?): PrireRoActivity? {
            var currentContext: Context? = context
            // The loop stops on null or on any Context that is not a ContextWrapper.
            while (currentContext is ContextWrapper) {
                if (currentContext is PrireRoActivity) {
                    return currentContext
                }
                currentContext = (currentContext as ContextWrapper).baseContext
            }
            return null
        }

        @JvmStatic
        fun View.findViewActivity(): PrireRoActivity? {
            return context?.let { findActivity(it) }
        }
    }

    private val timeoutMs = 500
    private val lock = Any()
    private var latch: CountDownLatch? = null

    override fun onEvent(name: String, params: Bundle) {
        // Only "_ae" releases the waiting logEvent; while no latch is set, every event is ignored.
        latch?.takeIf { name == "_ae" }?.countDown()
    }

    override fun logEvent(event: String?, params: Bundle?) {
        // The lock admits one call at a time, so a single latch field serves all callers.
        synchronized(lock) {
            LogUtil.writeData()
            // The latch is created before sending, so a callback fired during the send still finds
            // it.
            latch = CountDownLatch(1)

            // event!! throws on a null name, while params may be null.
            detector.logEvent("clx", event!!, params)

            LogUtil.writeData()

            try {
                // Waits at most 500 units of the constructor's TimeUnit; both the released and the
                // timed-out outcome just log and continue.
                when (latch!!.await(timeoutMs.toLong(), unit)) {
                    true -> LogUtil.writeData()
                    else -> LogUtil.writeData()
                }
            } catch (ie: InterruptedException) {
                // An interrupt ends the wait early and falls through to clearing the latch.
                LogUtil.writeData()
            }

            // Clearing it turns later onEvent calls into no-ops until the next logEvent.
            latch = null
        }

        return
    }

    class AttachStateListener: View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing itself first means the insets request runs only on the first attach.
            v.removeOnAttachStateChangeListener(this)
            v.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    class DebouncedClickListener(private val debounceMs: Long, private val onClick: () -> Unit) : View.OnClickListener {
        private var lastClick: Long = 0

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // With 500 ms and a handler finishing at 1010, a click at 1400 is dropped (390 < 500)
            // and one at 1510 runs; exactly debounceMs apart passes.
            if (now - lastClick < debounceMs) return

            onClick.invoke()
            // Stamped after the body, so the window counts from when the handler finishes; dropped
            // clicks don't move it.
            lastClick = SystemClock.elapsedRealtime()
        }
    }

    class DebouncedTextWatcher(private val debounceMs: Long, private val onTextChanged: (String) -> Unit) : TextWatcher {

        private var lastChanged: Long = 0

        override fun afterTextChanged(edit: Editable?) {
            val now = SystemClock.elapsedRealtime()
            // Only an edit more than debounceMs after the previous edit fires; with 500, edits at
            // 1000, 1200 and 1800 fire, are dropped, and fire (600 > 500).
            if (now - lastChanged  > debounceMs) {
                onTextChanged.invoke(edit.toString())
            }
            // Every edit restarts the window, delivered or not, so steady typing keeps the
            // callback quiet.
            lastChanged = SystemClock.elapsedRealtime()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
