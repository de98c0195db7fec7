/*
 * Passes the error to Logger.report and emits nothing to the collector.
 */
package com.prirero.android.fragments.agenda

import o.Logger
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CalendarInfo>.reportLoadError(e: Throwable) {
    Logger.report(e)
}
