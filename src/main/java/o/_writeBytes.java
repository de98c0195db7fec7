/*
 * Click listener that passes its stored owner to a method of a nested type on every click.
 */
package o;

import android.view.View;

public final class _writeBytes implements View.OnClickListener {
    private _outputMultiByteChar owner;

    public _writeBytes(_outputMultiByteChar owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        ((_outputMultiByteChar.AudioAttributesCompatParcelizer) null).AudioAttributesCompatParcelizer(this.owner);
    }
}
