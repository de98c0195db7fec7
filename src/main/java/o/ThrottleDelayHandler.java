/*
 * Forwards each handled message to a listener held only weakly, so a pending message does not keep
 * the listener alive; once it is collected, messages are dropped.
 */
package o;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

final class ThrottleDelayHandler extends Handler {
    /**
     * Five seconds, expressed as 5000 milliseconds.
     */
    protected static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private WeakReference<DelayFinishedListener> reference;

    public ThrottleDelayHandler(DelayFinishedListener runnable) {
        reference = new WeakReference<>(runnable);
    }

    @Override
    public final void handleMessage(Message message) {
        DelayFinishedListener runnable = reference.get();
        if (runnable != null) {
            runnable.onDelayFinished();
        }
    }
}
