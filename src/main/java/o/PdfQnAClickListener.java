/*
 * Forwards each click to onQnAClicked on the listener held by the given PdfToolbarButtons.
 */
package o;

import android.view.View;

public final class PdfQnAClickListener implements View.OnClickListener {
    private PdfToolbarButtons stream;

    public PdfQnAClickListener(PdfToolbarButtons mergedStream) {
        this.stream = mergedStream;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so a later change to it takes effect.
        this.stream.listener.onQnAClicked();
    }
}
