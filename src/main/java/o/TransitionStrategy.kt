package o

/**
 * Defines the behavior for transitioning between 2 different states.
 */
internal interface TransitionStrategy {

    companion object {
        /**
         * Exposed to Java as a static field; the default strategy does no animation.
         */
        @JvmField
        val DEFAULT: TransitionStrategy = NoneTransition
    }

    abstract suspend fun transit(transition: TransitionTarget, callback: TransitionCallback)
}
