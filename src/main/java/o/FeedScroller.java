package o;

/** The feed list's scroller, as FeedHelper's onAction receives it: brings the post of a link into view. */
public interface FeedScroller {
    void scrollTo(String url);
}
