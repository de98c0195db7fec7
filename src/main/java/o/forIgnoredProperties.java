/*
 * Casts its argument to String, so any other type throws ClassCastException, and returns the
 * reader view's AudioAttributesCompatParcelizer result for its IconCompatParcelizer field and that
 * string.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class forIgnoredProperties implements CheckedFunction {

    private PdfReaderView readerView;

    public forIgnoredProperties(PdfReaderView pdfReaderView) {
        readerView = pdfReaderView;
    }

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        PdfReaderView pdfReaderView = readerView;
        return pdfReaderView.AudioAttributesCompatParcelizer(pdfReaderView.IconCompatParcelizer, str);
    }
}
