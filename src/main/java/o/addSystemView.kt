/*
 * Holds one value of type T with its velocity, frame time, running flag and target, and moves it
 * either by an animation or by a snap. The animating write builds an animation from a spec, the
 * current value and a target, then runAnimation steps it, copying each step into the shared state
 * and clamping it to the bounds. Both write overloads run their work through the same mutex object
 * with MutatePriority.Default, and both reset velocity, frame time and running flag.
 */
package o

import androidx.compose.animation.core.AnimationVector

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.MutatePriority
import java.util.concurrent.CancellationException

/**
 * The converter write works in both directions: write.write() turns a T into a vector V, and
 * write.IconCompatParcelizer() turns a vector back into a T.
 */
class addSystemView<T, V : AnimationVector> @JvmOverloads constructor(
    initialValue: T,
    @JvmField val write: getCurrentContentInsetRight<T, V>,
    private val visibilityThreshold: T? = null,
) {

    /**
     * Shared state: read holds the current value, write the velocity vector and
     * AudioAttributesCompatParcelizer the frame time.
     */
    @JvmField
    val IconCompatParcelizer: getChildVerticalGravity<T, V> =
        getChildVerticalGravity<T, V>(write, initialValue, null, 0L, 0L, 60)

    /**
     * Running flag: starts false, is set true when an animation starts, and the reset sets it back
     * to false.
     */
    @JvmField
    val read: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1` =
        `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(false, null)

    /**
     * Target: starts at initialValue, becomes the animation's target on start and the clamped
     * value on a snap.
     */
    @JvmField
    val RemoteActionCompatParcelizer: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1` =
        `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(initialValue, null)

    private val mutatorMutex = ensureCollapseButtonView()

    /**
     * Defines the default spring-configuration to be used for all animations unless specified
     * otherwise in the respective animation call.
     */
    private val defaultSpringSpec: getCollapseContentDescription<T> =
        getCollapseContentDescription<T>(0.0f, 0.0f, visibilityThreshold, 3)

    // Converts the value to a vector and sets every component to the given fill value.
    private fun filledVector(value: T, fill: Float): V {
        return (write.write().invoke(value) as AnimationVector).apply {
            // Example: a two-component vector filled with Float.NEGATIVE_INFINITY becomes (-inf,
            // -inf).
            for (i in 0 until AudioAttributesCompatParcelizer())
                read(i, fill)
        } as V
    }

    /**
     * While lowerBound and upperBound still equal these infinite vectors, the clamp skips all
     * work.
     */
    private val minBounds: V = filledVector(initialValue, Float.NEGATIVE_INFINITY)
    private val maxBounds: V = filledVector(initialValue, Float.POSITIVE_INFINITY)

    private var lowerBound: V = minBounds
    private var upperBound: V = maxBounds

    /**
     * The default initialVelocity is read from the stored velocity vector at call time and
     * converted back to T.
     */
    suspend fun write(
        targetValue: T,
        animationSpec: ensureMenu<T> = defaultSpringSpec as ensureMenu<T>,
        initialVelocity: T = write.IconCompatParcelizer().invoke(IconCompatParcelizer.write) as T,
        block: ((addSystemView<T, V>) -> Unit)? = null,
    ): getChildHorizontalGravity<T, V> {
        val currentValue =
            (IconCompatParcelizer.read as `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`).read() as T
        return runAnimation(
            `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
                animationSpec,
                write,
                currentValue,
                targetValue,
                initialVelocity
            ) as ensureMenuView<T, V>,
            initialVelocity,
            block
        )
    }

    /**
     * Returns the final state and whether the animation finished or hit a bound; onAnimationEnd is
     * invoked every time the step block runs, bound or not.
     */
    private suspend fun runAnimation(
        animation: ensureMenuView<T, V>,
        initialVelocity: T,
        onAnimationEnd: ((addSystemView<T, V>) -> Unit)?,
    ): getChildHorizontalGravity<T, V> {
        // Captured before the mutex block runs; after a reset this holds Long.MIN_VALUE.
        val startTime = IconCompatParcelizer.AudioAttributesCompatParcelizer
        val mutex = mutatorMutex
        val animationBlock: suspend () -> getChildHorizontalGravity<T, V> =
            {
                try {
                    IconCompatParcelizer.write = write.write().invoke(initialVelocity) as V
                    RemoteActionCompatParcelizer.read(animation.AudioAttributesCompatParcelizer())
                    read.read(true)
                    // A separate state built from the shared one; a clamped value is written to
                    // both.
                    val animationState =
                        `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(IconCompatParcelizer)
                    var boundReached = false
                    getContentInsetStart.IconCompatParcelizer(animationState, animation, startTime) {
                        getContentInsetStart.IconCompatParcelizer(this, this@addSystemView.IconCompatParcelizer)
                        val clamped =
                            addSystemView.IconCompatParcelizer(
                                this@addSystemView,
                                (this.AudioAttributesImplBaseParcelizer as `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`).read() as T
                            )
                        // A clamped value means a bound was hit: stop the animation there.
                        if (clamped != (this.AudioAttributesImplBaseParcelizer as `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`).read()) {
                            // Example: bounds 0 to 10 and a step at 12 store 10 in both states.
                            this@addSystemView.IconCompatParcelizer.read.read(clamped)

                            animationState.read.read(clamped)

                            onAnimationEnd?.invoke(this@addSystemView)

                            this.AudioAttributesCompatParcelizer.read(false)

                            this.write.invoke()

                            // This makes endReason BoundReached instead of Finished.
                            boundReached = true
                        } else onAnimationEnd?.invoke(this@addSystemView)
                    }
                    val endReason = if (boundReached) AnimationEndReason.BoundReached
                    else AnimationEndReason.Finished
                    addSystemView.IconCompatParcelizer(this@addSystemView)
                    getChildHorizontalGravity<T, V>(animationState, endReason)
                } catch (e: CancellationException) {
                    // Reset on cancellation too, then rethrow so cancellation still reaches the
                    // caller.
                    addSystemView.IconCompatParcelizer(this@addSystemView)
                    throw e
                }
            }
        return `MediaBrowserCompat$CustomActionResultReceiver`.AudioAttributesCompatParcelizer(
            `ensureCollapseButtonView$1`(MutatePriority.Default, mutex, animationBlock, null)
        ) as getChildHorizontalGravity<T, V>
    }

    companion object {

        /**
         * Clamps every component of [value] into the current bounds. Returns [value] itself
         * when no component had to be clamped.
         */
        @JvmStatic
        fun <T, V : AnimationVector> IconCompatParcelizer(view: addSystemView<T, V>, value: T): T {
            // With both bounds at their infinite defaults, value is returned without any
            // conversion.
            if (view.lowerBound != view.minBounds || view.upperBound != view.maxBounds) {
                val vector = view.write.write().invoke(value) as AnimationVector
                var clamped = false
                for (i in 0 until vector.AudioAttributesCompatParcelizer()) {
                    val component = vector.IconCompatParcelizer(i)
                    val lower = view.lowerBound.IconCompatParcelizer(i)
                    val upper = view.upperBound.IconCompatParcelizer(i)
                    // Example: bounds (0, 0) to (10, 10) and value (12, 5) give (10, 5), with
                    // clamped set to true.
                    if (component < lower || component > upper) {
                        vector.read(i, component.coerceIn(lower, upper))
                        clamped = true
                    }
                }
                if (clamped) {
                    return view.write.IconCompatParcelizer().invoke(vector) as T
                }
            }
            return value
        }

        // Resets the velocity, clears the frame time and marks the animation as not running.
        @JvmStatic
        fun <T, V : AnimationVector> IconCompatParcelizer(view: addSystemView<T, V>) {
            view.IconCompatParcelizer.write.read()
            // Long.MIN_VALUE means no frame time is set; runAnimation reads this field as its
            // start time.
            view.IconCompatParcelizer.AudioAttributesCompatParcelizer = Long.MIN_VALUE
            view.read.read(false)
        }
    }

    /**
     * Snaps without animating: resets the motion state, clamps targetValue, then stores it as both
     * current value and target.
     */
    suspend fun write(targetValue: T) {
        val mutex = mutatorMutex
        val snapBlock: suspend () -> Unit = {
            addSystemView.IconCompatParcelizer(this@addSystemView)
            val clamped =
                addSystemView.IconCompatParcelizer(
                    this@addSystemView,
                    targetValue
                )

            IconCompatParcelizer.read.read(clamped)

            RemoteActionCompatParcelizer.read(clamped)
        }
        `MediaBrowserCompat$CustomActionResultReceiver`.AudioAttributesCompatParcelizer(
            `ensureCollapseButtonView$1`(MutatePriority.Default, mutex, snapBlock, null)
        )
    }

}
