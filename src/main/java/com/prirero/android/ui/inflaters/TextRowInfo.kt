/*
 * Row data holding one optional, mutable text body.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class TextRowInfo(var body: String?) : BaseRowInfo()
