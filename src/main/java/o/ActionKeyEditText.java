/*
 * Text field whose keyboard connection always allows the action key. The platform first builds the
 * connection and fills the editor info, and then the no-enter-action flag is cleared.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * EditText that clears {@link EditorInfo#IME_FLAG_NO_ENTER_ACTION} from the editor info passed
 * to the input method.
 */
@Deprecated
public class ActionKeyEditText extends EditText {
    public ActionKeyEditText(final Context context) {
        super(context);
    }

    public ActionKeyEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionKeyEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        final InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // This runs after the super call because that call fills imeOptions from the view's
        // settings and can set this flag again.
        editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return inputConnection;
    }
}
