package com.prirero.android.utils

import android.content.Context
import android.content.ContextWrapper
import com.prirero.android.PrireRoActivity

/**
 * The app's activity behind this context, unwrapping context wrappers; null when the context
 * belongs to no such activity.
 */
fun Context.findPrireRoActivity(): PrireRoActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is PrireRoActivity) return context
        context = context.baseContext
    }
    return null
}
