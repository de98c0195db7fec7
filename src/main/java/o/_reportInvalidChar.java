/*
 * On any click, passes the stored _handleUnexpectedValue to the static
 * RemoteActionCompatParcelizer.IconCompatParcelizer, ignoring the clicked view.
 */
package o;

import android.view.View;

public final class _reportInvalidChar implements View.OnClickListener {
    private _handleUnexpectedValue target;

    @Override
    public final void onClick(View view) {
        _handleUnexpectedValue.RemoteActionCompatParcelizer.IconCompatParcelizer(this.target);
    }

    public _reportInvalidChar(_handleUnexpectedValue handleUnexpectedValue) {
        this.target = handleUnexpectedValue;
    }
}
