package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import o.Logger

/**
 * Handles errors that occur while loading lazy block data by passing them to [Log].
 */
internal class LazyBlockDataErrorHandler {
    /**
     * The collector is not used; the throwable is only logged and never rethrown.
     */
    suspend operator fun invoke(exceptionCollector: FlowCollector<*>, throwable: Throwable) {
        Logger.report(throwable)
    }
}
