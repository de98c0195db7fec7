/*
 * A WebView that sets itself up the same way from each of its three constructors. It turns on
 * JavaScript, plugins, automatic window opening, multiple windows, zoom with built-in controls and
 * file access. Its WebViewClient tells an optional listener each time a page finishes loading. The
 * listener can be set or replaced at any time, and a null listener is skipped.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DecodeFormat extends WebView {
    EncodeStrategy mediaViewListener;

    public DecodeFormat(Context context) {
        super(context);
        setUpWebView();
    }

    public DecodeFormat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setUpWebView();
    }

    public DecodeFormat(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setUpWebView();
    }

    private void setUpWebView() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            public final void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // The field is read once into a local, so the null check and the call use the same
                // listener even if it is replaced meanwhile.
                EncodeStrategy listener = DecodeFormat.this.mediaViewListener;
                if (listener != null) {
                    listener.read();
                }
            }
        });
        // A plain WebChromeClient is installed so that requests such as opening windows reach a
        // chrome client.
        setWebChromeClient(new WebChromeClient());
    }

    public final void setMediaViewListener(EncodeStrategy encodeStrategy) {
        this.mediaViewListener = encodeStrategy;
    }
}
