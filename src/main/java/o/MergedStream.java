package o;

import android.widget.ImageView;

/**
 * The PDF screen's toolbar buttons (search, grid, annotate, Q&A, share) and the listener their
 * clicks go to.
 */
public final class MergedStream {
    public final PdfToolbar.ButtonListener AudioAttributesCompatParcelizer;
    public ImageView write;
    public ImageView RemoteActionCompatParcelizer;
    public ImageView read;
    public ImageView IconCompatParcelizer;
    public ImageView MediaBrowserCompat$ItemReceiver;

    public MergedStream(PdfToolbar.ButtonListener listener) {
        this.AudioAttributesCompatParcelizer = listener;
    }
}
