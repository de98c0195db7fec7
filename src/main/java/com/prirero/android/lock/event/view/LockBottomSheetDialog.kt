/*
 * Bottom-sheet dialog for LockBottomSheet whose onBackPressed never calls the superclass, so back
 * does not cancel it.
 */
package com.prirero.android.lock.event.view

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class LockBottomSheetDialog(private val sheet: LockBottomSheet, context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    override fun onBackPressed() {
        // Back presses are consumed; the sheet stays open
        if (sheet.listener != null) {
            return
        }
    }
}
