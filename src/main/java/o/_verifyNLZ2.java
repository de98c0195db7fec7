/*
 * A click listener that ignores the clicked view and passes the _updateNameLocation given at
 * construction to _updateNameLocation.RemoteActionCompatParcelizer.
 */
package o;

import android.view.View;

public final class _verifyNLZ2 implements View.OnClickListener {
    private _updateNameLocation nameLocation;

    public _verifyNLZ2(_updateNameLocation nameLocation) {
        this.nameLocation = nameLocation;
    }

    @Override
    public final void onClick(View view) {
        _updateNameLocation.RemoteActionCompatParcelizer(this.nameLocation);
    }
}
