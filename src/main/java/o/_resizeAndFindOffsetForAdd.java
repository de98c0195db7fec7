package o;

/**
 * Adds one public long to _calcOffset, which is 0 until it is assigned.
 */
public class _resizeAndFindOffsetForAdd extends _calcOffset {
    public long MediaBrowserCompat$ItemReceiver;
}
