package o;

/**
 * Callbacks of a feed post's helpers.
 */
public final class FeedCallbacks {

    private FeedCallbacks() {
    }

    /** Run with the scroller of the feed's list, to bring the post it belongs to into view. */
    public interface OnAction {
        void onAction(FeedScroller smoothScroller);
    }
}
