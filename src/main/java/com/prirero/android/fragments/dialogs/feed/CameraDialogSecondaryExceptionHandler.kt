/*
 * Coroutine exception handler that reports each uncaught exception through Logger.report. It takes
 * its context key from the constructor and ignores the failing coroutine's context.
 */
package com.prirero.android.fragments.dialogs.feed

import o.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CameraDialogSecondaryExceptionHandler(key: CoroutineExceptionHandler.Key) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.report(exception)
    }
}
