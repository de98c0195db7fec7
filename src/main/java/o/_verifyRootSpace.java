/*
 * Click listener that forwards each click to a static method of its owner.
 */
package o;

import android.view.View;

public final class _verifyRootSpace implements View.OnClickListener {
    private _updateNameLocation owner;

    public _verifyRootSpace(_updateNameLocation owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        _updateNameLocation.write(this.owner);
    }
}
