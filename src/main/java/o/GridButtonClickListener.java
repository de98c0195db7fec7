package o;

import android.view.View;

public final class GridButtonClickListener implements View.OnClickListener {
    private MergedStream stream;

    public GridButtonClickListener(MergedStream mergedStream) {
        this.stream = mergedStream;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every click is forwarded to onGridClicked on the stream's
        // AudioAttributesCompatParcelizer.
        this.stream.AudioAttributesCompatParcelizer.onGridClicked();
    }
}
