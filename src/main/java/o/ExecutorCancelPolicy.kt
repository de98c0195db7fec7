/*
 * Turns on remove-on-cancel for scheduled thread pools through a setter looked up by reflection,
 * and reports whether that succeeded.
 */
package o

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

object ExecutorCancelPolicy {

    /**
     * Resolved once; if the lookup throws, this stays null and every later call returns false.
     */
    private val removeOnCancelPolicy = try {
        ScheduledThreadPoolExecutor::class.java.getMethod(
            "setRemoveOnCancelPolicy",
            Boolean::class.javaPrimitiveType
        )
    } catch (e: Throwable) {
        null
    }

    /**
     * Returns false for any executor that is not a ScheduledThreadPoolExecutor, or when invoke
     * throws.
     */
    fun setRemoveOnCancelPolicy(executor: Executor): Boolean {
        try {
            val e: ScheduledThreadPoolExecutor = if(executor is ScheduledThreadPoolExecutor) executor else return false
            (removeOnCancelPolicy ?: return false).invoke(e, true)
            return true
        } catch (e: Throwable) {
            return false
        }
    }
}
