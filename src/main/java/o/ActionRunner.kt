package o

/**
 * Runs a row's action: the app script named by "path" (or the older "target"), with its "params".
 * An action without a script does nothing.
 */
object ActionRunner {
    fun run(action: Map<String, Any?>) {
        val path = (action["path"] ?: action["target"]) as? String
        if (path.isNullOrEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val params = action["params"] as? Map<String, Any> ?: emptyMap()
        AppComponents.appScriptsExecutor.executeAppScript(path, params)
    }
}
