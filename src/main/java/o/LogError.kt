package o

internal suspend fun logError(th: Throwable) {
    // Same body as logFailure; the throwable is not rethrown here.
    Logger.report(th)
}

/** Reports this failure to the app's log. */
fun Throwable.logError() = Logger.report(this)
