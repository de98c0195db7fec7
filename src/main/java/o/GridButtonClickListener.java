package o;

import android.view.View;

public final class GridButtonClickListener implements View.OnClickListener {
    private PdfToolbarButtons stream;

    public GridButtonClickListener(PdfToolbarButtons mergedStream) {
        this.stream = mergedStream;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every click is forwarded to onGridClicked on the stream's
        // listener.
        this.stream.listener.onGridClicked();
    }
}
