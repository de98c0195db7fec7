/*
 * Editor-action listener for a nonDefaultValueNulls field. On the Done action it passes the text
 * view to ce.c, reports a value to the optional listener, clears focus and consumes the event. Any
 * other action is left unconsumed.
 */
package o;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pspdfkit.internal.ce;

public final class getValueNulls implements TextView.OnEditorActionListener {
    private nonDefaultValueNulls widget;
    private nonDefaultValueNulls.write listener;

    public final boolean onEditorAction(TextView v, int actionId, @SuppressWarnings("unused") KeyEvent event) {
        boolean consumed = false;

        final nonDefaultValueNulls view = this.widget;
        final nonDefaultValueNulls.write valueListener = this.listener;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            ce.c(v);
            if (valueListener != null) {
                Editable text = view.getText();
                // A null editable reports the widget's AudioAttributesCompatParcelizer field.
                // Otherwise the text is converted by the widget's write method before it reaches
                // the listener.
                valueListener.onValueSet(view, text == null ? view.AudioAttributesCompatParcelizer : view.write(text.toString()));
            }

            // Focus is cleared even without a listener, so Done always takes focus off the field.
            view.clearFocus();
            consumed = true;
        }

        return consumed;
    }

    public getValueNulls(nonDefaultValueNulls widget, nonDefaultValueNulls.write listener) {
        this.widget = widget;
        this.listener = listener;
    }
}
