package o;

import android.view.View;

public final class _startFieldName implements View.OnClickListener {
    private PollDialog handler;

    public _startFieldName(PollDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        PollDialog.close(this.handler);
    }
}
