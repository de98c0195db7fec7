package o;

import android.view.View;

public final class markSupported implements View.OnClickListener {
    private PdfToolbarButtons stream;

    public markSupported(PdfToolbarButtons mergedStream) {
        this.stream = mergedStream;
    }

    @Override
    public final void onClick(View view) {
        // Every click on the share button starts sharing.
        this.stream.listener.onShareClicked();
    }
}
