/*
 * Page callback for a pager adapter that forwards events to the shape's IconCompatParcelizer as
 * per-target actions. A page change sets the current page index, and a page update wraps the
 * adapter and page in a JsonIdentityReference.
 */
package o;

final class withShape$3 extends o.Registry$NoImageHeaderParserException {
    private o.withShape shape;

    withShape$3(o.withShape withshape) {
        this.shape = withshape;
    }

    static void applyPage(int page, o.withShape.read target) {
        target.MediaBrowserCompat$ItemReceiver.a(page);
    }

    public final void onPageChanged(PagerAdapter pagerAdapter, int i) {
        this.shape.IconCompatParcelizer.a(target -> {
            target.MediaBrowserCompat$ItemReceiver.setCurrentPageIndex(i);
        });
    }

    public final void onPageUpdated(PagerAdapter pagerAdapter, int i) {
        this.shape.IconCompatParcelizer.a(new o.JsonIdentityReference(pagerAdapter, i));
    }
}
