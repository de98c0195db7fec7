/*
 * Click listener bound to one PageLayoutMode: every click passes that mode to the handler's read
 * method, whichever view was clicked.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

public final class _checkInvalidCopy implements View.OnClickListener {
    private PageLayoutMode pageLayoutMode;
    private _createGenerator layoutModeHandler;

    public _checkInvalidCopy(_createGenerator layoutModeHandler, PageLayoutMode pageLayoutMode) {
        this.layoutModeHandler = layoutModeHandler;
        this.pageLayoutMode = pageLayoutMode;
    }

    public final void onClick(View view) {
        this.layoutModeHandler.read(this.pageLayoutMode);
    }
}
