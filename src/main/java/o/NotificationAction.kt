/*
 * Base for notification actions: subclasses implement execute and get a repository and a coroutine
 * scope from AppComponents through the public no-arg constructor. errorHandler supplies a
 * coroutine exception handler that only reports uncaught failures through Logger. parseContent
 * turns notification JSON into a NotificationContent and falls back to
 * UndefinedNotificationContent when reading fails.
 */
package o

import kotlinx.coroutines.CoroutineScope

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class NotificationAction private constructor(val repository: PrireRoRepository, private val scope: CoroutineScope) {
    /**
     * It is registered under the standard CoroutineExceptionHandler key, so coroutines launched
     * with it find it as their exception handler.
     */
    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)

    fun actionScope(): CoroutineScope {
        return scope
    }

    fun errorHandler(): CoroutineExceptionHandler {
        return exceptionHandler
    }

    abstract fun execute()

    /**
     * This is the only public constructor; the primary one is private.
     */
    constructor() : this(AppComponents.repository, AppComponents.scope)

    companion object {

        /**
         * Parses notification json content
         *
         * @param contentString notification json content
         * @return obtained notification
         */
        fun parseContent(contentString: String): NotificationContent<*> {
            return try {
                ObjectMapperFactory.getMapper().readValue(contentString, NotificationContent::class.java)
            } catch (e: IOException) {
                Logger.report(e, "Unable to read json data.")
                UndefinedNotificationContent()
            }

        }
    }

    private class LoggingExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception is reported and not rethrown.
            Logger.report(exception)
        }
    }
}
