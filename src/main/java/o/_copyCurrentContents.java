/*
 * Click listener that reports a page change from a static thumbnail bar to that bar's registered
 * listener, passing the bar and the result of the held up object's a() call.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.up;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class _copyCurrentContents implements View.OnClickListener {
    private PdfStaticThumbnailBar thumbnailBar;
    private up pageSource;

    public _copyCurrentContents(PdfStaticThumbnailBar pdfStaticThumbnailBar, up upVar) {
        this.thumbnailBar = pdfStaticThumbnailBar;
        this.pageSource = upVar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        up page = this.pageSource;
        getIgnored.write writeVar = pdfStaticThumbnailBar.AudioAttributesImplApi26Parcelizer;
        // With no listener registered on the bar the click does nothing; a() is called at click
        // time, not when this listener is built.
        if (writeVar != null) {
            writeVar.onPageChanged(pdfStaticThumbnailBar, page.a());
        }
    }
}
