/*
 * Stores one page given at construction and passes that same page to the onNewPageReady method of
 * every listener passed to write.
 */
package o;

import com.pspdfkit.internal.ik;

public final class PageNotifier implements recomputeScrollPosition {

    private final canScroll page;

    public PageNotifier(final canScroll page) {
        ik.a(page, "newPage");
        this.page = page;
    }

    @Override
    public final void write(final read listener) {
        listener.onNewPageReady(page);
    }
}
