/*
 * When run, calls c() on the reader view's RemoteActionCompatParcelizer field, holding the view
 * strongly.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class forIgnoreUnknown implements WritableTypeId {

    private PdfReaderView readerView;

    public forIgnoreUnknown(PdfReaderView pdfReaderView) {
        readerView = pdfReaderView;
    }

    @Override
    public final void run() {
        readerView.RemoteActionCompatParcelizer.c();
    }
}
