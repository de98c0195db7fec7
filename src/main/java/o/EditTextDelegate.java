/*
 * Routes an EditText's key listener, input connection and enabled flag through a
 * SaversKt$BaselineShiftSaver$2 helper built around the same EditText. loadAttributes reads one
 * boolean styled attribute and passes it to setEnabled. getKeyListener wraps only listeners that
 * are not NumberKeyListeners, and createInputConnection wraps only non-null connections.
 */
package o;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

class EditTextDelegate {

    private final EditText editText;
    private final SaversKt$BaselineShiftSaver$2 helper;

    EditTextDelegate(EditText editText) {
        this.editText = editText;
        this.helper = new SaversKt$BaselineShiftSaver$2(editText);
    }

    void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // The attribute array must be recycled, so the read sits in try/finally and the value is
        // applied only after recycling.
        final TypedArray a =
                editText
                        .getContext()
                        .obtainStyledAttributes(
                                attrs,
                                MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.createIntent,
                                defStyleAttr,
                                0);

        // Stays true when the attribute is absent, and getBoolean also falls back to true.
        boolean skipInitialSoftKeyboard = true;
        try {
            if (a.hasValue(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onKeyDown)) {
                skipInitialSoftKeyboard =
                        a.getBoolean(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onKeyDown, true);
            }
        } finally {
            a.recycle();
        }

        setEnabled(skipInitialSoftKeyboard);
    }

    boolean isNotNumberKeyListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener);
    }

    void setEnabled(boolean enabled) {
        helper.AudioAttributesCompatParcelizer.IconCompatParcelizer(enabled);
    }

    boolean isEnabled() {
        return helper.AudioAttributesCompatParcelizer.IconCompatParcelizer();
    }

    KeyListener getKeyListener(KeyListener keyListener) {
        // NumberKeyListener instances come back unchanged; any other listener, including null, is
        // handed to the helper to wrap.
        if (isNotNumberKeyListener(keyListener)) {
            return helper.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer(keyListener);
        }
        return keyListener;
    }

    InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // A null connection stays null without reaching the helper.
        if (inputConnection == null) {
            return null;
        }
        return helper.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer(inputConnection, editorInfo);
    }
}
