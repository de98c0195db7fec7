/*
 * Reports each error to Logger with its optional code appended.
 */
package o

internal object AsciiBytesErrorHandler : Function2<Throwable, Int?, Unit> {
    override fun invoke(error: Throwable, code: Int?) {
        Logger.report(error, "with code: $code")
    }
}
