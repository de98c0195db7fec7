package o;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    private PdfToolbarButtons stream;

    public ShareClickListener(PdfToolbarButtons mergedStream) {
        this.stream = mergedStream;
    }

    @Override
    public final void onClick(View view) {
        // Every click on the share button starts sharing.
        this.stream.listener.onShareClicked();
    }
}
