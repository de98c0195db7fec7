/*
 * Puts a result or placeholder drawable on a transition target, crossfading from the target's
 * current placeholder only when the target is shown and the result did not come from the memory
 * cache. transit suspends until the crossfade drawable reports its end through a listener that
 * resumes the coroutine. On cancellation or failure the drawable is stopped and the error is
 * rethrown. Equality and hashing depend only on the duration.
 */
package o

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.decode.DataSource
import coil.size.Scale
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class CrossfadeTransition(
        val durationMillis: Int = 100
) : TransitionStrategy {

    /**
     * Always false here; it is passed unchanged to each CrossfadeDrawable built.
     */
    private val preferExactIntrinsicSize = false

    init {
        // A zero or negative duration throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transit(transition: TransitionTarget, callback: TransitionCallback) {
        // Memory-cache hits and hidden views both take an immediate path and return without
        // suspending.
        if (callback is SuccessTransitionCallback &&
                callback.result.dataSource == DataSource.MEMORY_CACHE) {
            // Don't animate if the request was fulfilled by the memory cache.
            transition.setDrawable(callback.drawable)
            return
        } else if (!transition.view().isShown) {
            // Don't animate if the request isn't visible.
            if (callback is SuccessTransitionCallback) {
                transition.setDrawable(callback.drawable)
            } else if (callback is PlaceholderCallback) {
                transition.setPlaceholderDrawable(callback.drawable())
            }
            return
        }

        // Declared outside the suspending block so the catch can stop an animation started inside
        // it. It stays null if the failure comes before the drawable is built.
        var activeDrawable: CrossfadeDrawable? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val start = transition.placeholder()

                val end = callback.drawable()
                // The fade starts at once unless a success result reports its placeholder as
                // cached. Targets that are not an ImageView fall back to FILL scaling.
                val transitionDrawable = CrossfadeDrawable(
                        start = start,
                        end = end,
                        scale = (transition.view() as? ImageView)?.scale ?: Scale.FILL,
                        durationMillis = durationMillis,
                        fadeStart = callback !is SuccessTransitionCallback || !callback.result.isPlaceholderCached,
                        preferExactIntrinsicSize = preferExactIntrinsicSize
                )
                activeDrawable = transitionDrawable

                // On end, the listener detaches itself and resumes the coroutine, so transit
                // returns only once the animation finishes.
                val listener = ContinuationListener(transitionDrawable, continuation)
                transitionDrawable.listeners += listener
                if (callback is SuccessTransitionCallback) {
                    transition.setDrawable(transitionDrawable)
                } else if (callback is PlaceholderCallback) {
                    transition.setPlaceholderDrawable(transitionDrawable)
                }
            }
        } catch (e: Throwable) {
            // Stop the animation when the transition is cancelled or fails.
            activeDrawable?.stop()
            throw e
        }
    }

    override fun equals(other: Any?): Boolean = this === other ||
            other is CrossfadeTransition &&
            durationMillis == other.durationMillis

    /**
     * Matches equals, which compares only durationMillis.
     */
    override fun hashCode(): Int = durationMillis

    override fun toString(): String = "CrossfadeTransition(durationMillis=$durationMillis)"

    private class ContinuationListener(
            private val drawable: CrossfadeDrawable,
            private val continuation: CancellableContinuation<Unit>
    ) : DrawableCallbacks.Listener() {
        override fun onEnd(drawable: Drawable) {
            // Removing the listener before resuming keeps a later end event from resuming the same
            // continuation again.
            this.drawable.listeners -= this
            continuation.resume(Unit)
        }
    }
}
