package com.prirero.android.fragments

import o.ErrorReporter

/**
 * Reports any Throwable, Errors included, and does not rethrow it.
 */
fun loadBlocksErrorHandler(throwable: Throwable) {
    ErrorReporter.report(throwable)
}
