package com.prirero.android.notes

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

/**
 * A note's text field that calls [onBackspace] when backspace is pressed with the cursor at its
 * start (from a hardware key or the soft keyboard), so the image before it can be removed.
 */
class EditTextWithBackspace(context: Context, private val onBackspace: () -> Unit) : AppCompatEditText(context) {

    private fun atStart() = selectionStart == 0 && selectionEnd == 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && atStart()) onBackspace()
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? =
        super.onCreateInputConnection(outAttrs)?.let { connection ->
            object : InputConnectionWrapper(connection, true) {
                override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                    if (beforeLength > 0 && afterLength == 0 && atStart()) onBackspace()
                    return super.deleteSurroundingText(beforeLength, afterLength)
                }
            }
        }
}
