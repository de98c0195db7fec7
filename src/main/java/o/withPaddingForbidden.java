/*
 * Stateless singleton consumer whose accept ignores its argument and calls the static
 * AbstractPdfSearchView.IconCompatParcelizer, so the one shared INSTANCE serves every caller.
 */
package o;

import com.pspdfkit.ui.search.AbstractPdfSearchView;

public final class withPaddingForbidden implements o.calloc {
    public static final withPaddingForbidden INSTANCE = new withPaddingForbidden();

    private withPaddingForbidden() {
    }

    public final void accept(Object obj) throws Exception {
        AbstractPdfSearchView.IconCompatParcelizer();
    }
}
