package o;

import android.view.View;

public final class _startFieldName implements View.OnClickListener {
    private _finishUnquotedName handler;

    public _startFieldName(_finishUnquotedName handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        _finishUnquotedName.RemoteActionCompatParcelizer(this.handler);
    }
}
