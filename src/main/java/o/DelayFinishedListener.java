package o;

/**
 * Told when the delay a throttled update waited for is over.
 */
public interface DelayFinishedListener {
    void onDelayFinished();
}
