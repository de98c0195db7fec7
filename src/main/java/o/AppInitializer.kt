package o

/**
 * Makes sure the app's components (database, broadcaster, legal managers) are set up before code
 * the system starts on its own (jobs) uses them; when they already are, nothing is done.
 */
class AppInitializer private constructor() {

    fun ensureInitialized() {
        try {
            AppComponents.prireRoDB
        } catch (e: IllegalStateException) {
            AppComponents.setUp(App.get())
        }
    }

    companion object {
        @JvmField
        val instance = AppInitializer()
    }
}
