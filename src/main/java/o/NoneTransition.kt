/*
 * Applies a result or placeholder drawable immediately with no animation. Callbacks of any other
 * kind are ignored.
 */
package o

internal object NoneTransition : TransitionStrategy {

    override suspend fun transit(transition: TransitionTarget, callback: TransitionCallback) {
        if (callback is SuccessTransitionCallback) {
            transition.setDrawable(callback.drawable)
        } else if (callback is PlaceholderCallback) {
            transition.setPlaceholderDrawable(callback.drawable())
        }
    }

    override fun toString(): String = "coil.transition.NoneTransition"
}
