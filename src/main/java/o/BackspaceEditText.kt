/*
 * BackspaceEditText is an edit text that reports backspace key presses to an OnBackspaceListener.
 * It does this by wrapping the input connection the keyboard receives, and every key event is
 * still passed on to the wrapped connection.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText as create

class BackspaceEditText(context: Context, private val onBackspaceListener: OnBackspaceListener?) :
        create(context) {

    /**
     * Both XML-style constructors ignore attrs and defStyle and pass a null listener, so views
     * built this way never report backspace.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, null as OnBackspaceListener?)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(context, null as OnBackspaceListener?)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val originalInputConnection = super.onCreateInputConnection(outAttrs)
        // The `!!` throws if the superclass returns no connection.
        return BackspaceInputConnection(originalInputConnection!!, onBackspaceListener)
    }

    private class BackspaceInputConnection(
            inputConnectionTarget: InputConnection,
            private val onBackspaceListener: OnBackspaceListener?) : InputConnectionWrapper(inputConnectionTarget, true) {

        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // Only ACTION_DOWN with KEYCODE_DEL counts, so one press reports once rather than for
            // both down and up. Deletions arriving through other InputConnection methods go
            // straight to the target.
            if (event != null &&
                event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_DEL) {
                onBackspaceListener?.onBackspace()
            }

            // The event is forwarded whether or not it was reported, so normal deletion still
            // takes place.
            return super.sendKeyEvent(event)
        }
    }
}
