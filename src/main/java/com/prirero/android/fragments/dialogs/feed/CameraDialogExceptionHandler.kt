/*
 * Coroutine exception handler that sends every uncaught coroutine exception to Logger.report. It
 * registers under the key passed to its constructor and never rethrows.
 */
package com.prirero.android.fragments.dialogs.feed

import o.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CameraDialogExceptionHandler(key: CoroutineExceptionHandler.Key) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.report(exception)
    }
}
