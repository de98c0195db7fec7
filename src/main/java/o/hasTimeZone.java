/*
 * Captures a PdfFragment.IconCompatParcelizer and a page index. When a is called, it passes the
 * document of the fragment held in this$0, and that fragment, to documentView.b. It then calls
 * setPageIndex on the fragment with the stored index and false.
 */
package o;

import com.pspdfkit.internal.kj;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;

public final class hasTimeZone implements kj.c {
    private int pageIndex;
    private PdfFragment.IconCompatParcelizer parcelizer;

    public final void a(DocumentView documentView) {
        PdfFragment.IconCompatParcelizer mOuter = this.parcelizer;
        int pageIndexToObserveAfterConfigChange = this.pageIndex;
        documentView.b(mOuter.this$0.document, mOuter.this$0);
        mOuter.this$0.setPageIndex(pageIndexToObserveAfterConfigChange, false);
    }

    public hasTimeZone(PdfFragment.IconCompatParcelizer iconCompatParcelizer, int i) {
        this.parcelizer = iconCompatParcelizer;
        this.pageIndex = i;
    }
}
