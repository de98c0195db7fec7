package o

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's log. Lines go to logcat and, once Firebase is set up, to the Crashlytics log; report
 * records a non-fatal exception. A message with arguments is a format string when it holds a
 * format specifier; else it is a tag, and the arguments follow it (log(TAG, "text", e)). A Throwable
 * given as the last argument is logged with its stack trace.
 */
object Logger {

    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(format: String?, vararg args: Any?) = write(Log.DEBUG, format, args)

    @JvmStatic
    fun warn(format: String?, vararg args: Any?) = write(Log.WARN, format, args)

    @JvmStatic
    fun error(format: String?, vararg args: Any?) = write(Log.ERROR, format, args)

    @JvmStatic
    @JvmOverloads
    fun report(throwable: Throwable, message: String? = null) {
        Log.e(TAG, message ?: throwable.toString(), throwable)
        crashlytics()?.run {
            message?.let { log(it) }
            recordException(throwable)
        }
    }

    private fun write(priority: Int, format: String?, args: Array<out Any?>) {
        val throwable = args.lastOrNull() as? Throwable
        val message = when {
            format == null || args.isEmpty() -> format.toString()
            '%' in format -> String.format(format, *args)
            else -> (listOf(format) + args.filter { it !is Throwable }).joinToString(": ")
        }
        Log.println(priority, TAG, if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
        crashlytics()?.log(message)
    }

    // Crashlytics throws while no FirebaseApp is set up; the lines then go to logcat only.
    private fun crashlytics(): FirebaseCrashlytics? = runCatching { FirebaseCrashlytics.getInstance() }.getOrNull()
}
