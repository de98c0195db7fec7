package o;

import android.view.View;

import com.prirero.android.ui.virtualsessions.model.Participant;

public final class _startValueExpectComma implements View.OnClickListener {
    private _finishFieldWithEscape handler;
    private Participant participant;

    public _startValueExpectComma(_finishFieldWithEscape handler, Participant participant) {
        this.handler = handler;
        this.participant = participant;
    }

    @Override
    public final void onClick(View v) {
        _finishFieldWithEscape.read.IconCompatParcelizer(this.handler, this.participant);
    }
}
