/*
 * Installs a PdfReaderView-bound WebViewClient on a WebView and then loads the reader's HTML
 * string into it when run.
 */
package o;

import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfReaderView$4;

public final class WebViewLoader implements WritableTypeId {
    private PdfReaderView pdfView;
    private WebView webView;

    public WebViewLoader(PdfReaderView pdfReaderView, WebView webView) {
        this.pdfView = pdfReaderView;
        this.webView = webView;
    }

    @Override
    public final void run() {
        PdfReaderView pdfReaderView = this.pdfView;
        WebView webView = this.webView;
        // The client is set before loading so that it receives this page's callbacks.
        webView.setWebViewClient(new PdfReaderView$4(pdfReaderView));
        // A null base URL makes WebView use about:blank as the page origin.
        webView.loadDataWithBaseURL(null, pdfReaderView.read, "text/html", null, null);
    }
}
