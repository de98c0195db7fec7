package o;

/**
 * Adds one public long to EventProperty, which is 0 until it is assigned.
 */
public class DurationProperty extends EventProperty {
    public long MediaBrowserCompat$ItemReceiver;
}
