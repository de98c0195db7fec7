package o

/** Notes a web bridge event (a page attached, a navigation it could not be sent) in the app's log. */
object Diagnostics {
    fun report() = Logger.log("Web bridge event at %s", Throwable().stackTrace.getOrNull(1))
}
