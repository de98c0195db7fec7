package o

import android.util.Log

/** Writes caught errors to the log with their stack traces, so a failure that is handled still shows. */
object ErrorLogger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun log(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable?) = log(throwable)

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable?) = log(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = log(throwable)
}
