/*
 * Passes every throwable it receives to the logger's report method.
 */
package com.prirero.android.fragments

import o.Logger

fun loadBlocksErrorHandler(throwable: Throwable) {
    Logger.report(throwable)
}
