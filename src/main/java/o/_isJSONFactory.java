/*
 * Forwards each key event on a view, down and up alike, to the handler with only the key code. The
 * handler's boolean result decides whether the event is consumed.
 */
package o;

import android.view.KeyEvent;
import android.view.View;

public final class _isJSONFactory implements View.OnKeyListener {
    private getOriginalMessage handler;

    public _isJSONFactory(getOriginalMessage gesturesHandler) {
        this.handler = gesturesHandler;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return this.handler.AudioAttributesCompatParcelizer(keyCode);
    }
}
