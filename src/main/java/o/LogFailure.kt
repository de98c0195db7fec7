/*
 * Suspending wrapper that passes the throwable to Logger.report unchanged.
 */
package o

internal suspend fun logFailure(th: Throwable) {
    Logger.report(th)
}
