package o;

import android.widget.ImageView;

/**
 * The PDF screen's toolbar buttons (search, grid, annotate, Q&A, share) and the listener their
 * clicks go to.
 */
public final class PdfToolbarButtons {
    public final PdfToolbar.ButtonListener listener;
    public ImageView searchButton;
    public ImageView gridButton;
    public ImageView annotateButton;
    public ImageView qaButton;
    public ImageView shareButton;

    public PdfToolbarButtons(PdfToolbar.ButtonListener listener) {
        this.listener = listener;
    }
}
