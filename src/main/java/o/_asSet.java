/*
 * Callable that returns the reader view's read value when it is set; otherwise it builds a jl from
 * the view's write field and the view and returns a().
 */
package o;

import com.pspdfkit.internal.jl;
import com.pspdfkit.ui.PdfReaderView;

import java.util.concurrent.Callable;

public final class _asSet implements Callable {
    private PdfReaderView readerView;

    public _asSet(PdfReaderView pdfReaderView) {
        this.readerView = pdfReaderView;
    }

    public final Object call() {
        if (this.readerView.read != null) {
            return this.readerView.read;
        }
        return new jl(this.readerView.write, this.readerView).a();
    }
}
