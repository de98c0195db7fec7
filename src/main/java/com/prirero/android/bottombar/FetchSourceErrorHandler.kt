/*
 * Sends any throwable given to handle to Logger.report.
 */
package com.prirero.android.bottombar

import o.Logger

private class FetchSourceErrorHandler {

    fun handle(error: Throwable) {
        Logger.report(error)
    }
}
