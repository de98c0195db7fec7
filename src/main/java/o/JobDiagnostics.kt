package o

import android.util.Log

/**
 * Log lines of the background jobs, under one tag.
 */
object JobDiagnostics {
    private const val TAG = "PrireRoJob"

    @JvmStatic
    fun traceStart() {
        Log.d(TAG, "Notification job started")
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
