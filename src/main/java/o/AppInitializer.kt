package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sets up the app's components once per process for code the system starts without the
 * activity (jobs); a later call does nothing.
 */
class AppInitializer private constructor() {
    private val initialized = AtomicBoolean(false)

    fun ensureInitialized() {
        if (initialized.compareAndSet(false, true)) {
            AppComponents.setUp(App.get())
        }
    }

    companion object {
        @JvmField
        val instance = AppInitializer()
    }
}
