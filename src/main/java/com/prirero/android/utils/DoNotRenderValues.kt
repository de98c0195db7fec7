package com.prirero.android.utils

/** The values of a data source whose response is shown as it comes: given these, templates are handed back unrendered. */
object DoNotRenderValues {
    @JvmField
    val values = RenderValues()
}
