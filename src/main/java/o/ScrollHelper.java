package o;

/** Hands a post's link to the feed list's scroller (FeedHelper.onAction). */
public final class ScrollHelper {
    private ScrollHelper() {
    }

    public static void scrollTo(String url, FeedScroller smoothScroller) {
        if (smoothScroller != null) smoothScroller.scrollTo(url);
    }
}
