/*
 * A dialog fragment whose only content is a centred progress spinner inside an alert dialog, with
 * no title or buttons.
 */
package com.prirero.android.fragments.dialogs.feed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Shown, and not cancelable, while a picked or recorded video is being compressed for its post. */
class CompressingVideoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment, not the dialog, so back presses and outside taps leave it up; its
        // owner must dismiss it.
        isCancelable = false
        val content = FrameLayout(requireContext())
        // The FrameLayout wrapper lets Gravity.CENTER centre the wrap-content spinner within the
        // dialog's width.
        content.addView(ProgressBar(requireContext()), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return AlertDialog.Builder(requireContext()).setView(content).create()
    }

    companion object {
        /**
         * Lets Java callers write CompressingVideoDialog.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): CompressingVideoDialog = CompressingVideoDialog()
    }
}
