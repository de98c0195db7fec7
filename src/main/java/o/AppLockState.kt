package o

/**
 * App-lock state shared by the main activity and the app's lifecycle: whether the app is coming
 * back from a screen it started itself (a picker, a permission), for which no lock is asked.
 */
class AppLockState private constructor() {
    @JvmField
    var returningFromOwnScreen = false

    /** Hands out the one shared state. */
    class Holder {
        private val state = AppLockState()

        fun get(): AppLockState = state
    }

    companion object {
        @JvmField
        val holder = Holder()
    }
}
