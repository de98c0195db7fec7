package o;

import android.os.Handler;
import android.os.SystemClock;

import com.prirero.android.appreload.BaseAppReloadReceiver;

/**
 * BaseAppReloadReceiver that doesn't re-render more often then every ThrottleDelayHandler.DELAY_MILLIS milliseconds.
 */
public abstract class ThrottledReloadReceiver extends BaseAppReloadReceiver implements DelayFinishedListener {
    private long lastUpdateTime;
    private Handler delayHandler;

    /**
     * If we're currently in the delay interval, this delays the next update.
     */
    public void issueUpdateDelay() {
        // Only one message 0 is ever pending. A burst of updates during the interval collapses
        // into a single delayed delivery.
        if (getDelayHandler().hasMessages(0) == false)
            getDelayHandler().sendEmptyMessageDelayed(0, getDelayFromNow());
    }

    /**
     * @return true if the last update marked as done occurred within the last
     *         ThrottleDelayHandler.DELAY_MILLIS milliseconds.
     */
    protected boolean shouldDelayUpdate() {
        // Inclusive: an update exactly at the interval end is still delayed.
        return SystemClock.uptimeMillis() <= getEndOfDelayInterval();
    }

    /**
     * Mark the current update as a real update. All subsequent updates received in the next
     * ThrottleDelayHandler.DELAY_MILLIS milliseconds will be delayed.
     */
    protected void markUpdateAsDone() {
        lastUpdateTime = SystemClock.uptimeMillis();
    }

    private long getDelayFromNow() {
        long now = SystemClock.uptimeMillis();
        // Example: if the interval ended 300 ms ago, the delay is 0 rather than -300.
        return Math.max(getEndOfDelayInterval(), now) - now; // getEndOfDelayInterval may be in the past!
    }

    private long getEndOfDelayInterval() {
        return lastUpdateTime + ThrottleDelayHandler.DELAY_MILLIS;
    }

    private Handler getDelayHandler() {
        // Created on first use and reused.
        if (delayHandler == null)
            delayHandler = new ThrottleDelayHandler(this);
        return delayHandler;
    }

}
