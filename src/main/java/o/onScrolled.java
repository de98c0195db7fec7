/*
 * Tracks consecutive failed requests and a deadline before which new requests should wait. Callers
 * report each response code to AudioAttributesCompatParcelizer and ask write() whether to send the
 * next request. Both take the object lock, so the count and the deadline change together.
 */
package o;

import java.util.concurrent.TimeUnit;

final class onScrolled {
    private static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
    private static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    private long backoffEndMillis;
    private final onAttachedToWindow clock = onAttachedToWindow.read();
    private int failedRequestCount;

    onScrolled() {
    }

    public final synchronized void AudioAttributesCompatParcelizer(int i) {
        // Any 2xx code, 401 or 404 resets the count; the old deadline stays but is ignored while
        // the count is zero.
        if (isSuccessful(i)) {
            synchronized (this) {
                this.failedRequestCount = 0;
            }
            return;
        }
        // The count rises before the delay is computed, so the first retryable failure uses 2^1;
        // three failures give 8 plus the clock's extra term, capped at 1,800,000 ms.
        this.failedRequestCount++;
        this.backoffEndMillis = this.clock.IconCompatParcelizer.AudioAttributesCompatParcelizer() + calculateBackoffMillis(i);
    }

    // Retryable errors (429, 5xx) back off exponentially up to 30 minutes; others wait a full day.
    private long calculateBackoffMillis(int i) {
        synchronized (this) {
            if (i == 429 || (i >= 500 && i < 600)) {
                return (long) Math.min(Math.pow(2.0d, this.failedRequestCount) + onAttachedToWindow.IconCompatParcelizer(), THIRTY_MINUTES_MILLIS);
            }
            return ONE_DAY_MILLIS;
        }
    }

    public final synchronized boolean write() {
        boolean z;
        // A request is allowed when no failures are recorded or when the clock has passed the
        // deadline.
        z = this.failedRequestCount == 0 || this.clock.IconCompatParcelizer.AudioAttributesCompatParcelizer() > this.backoffEndMillis;
        return z;
    }

    private static boolean isSuccessful(int i) {
        return (i >= 200 && i < 300) || i == 401 || i == 404;
    }
}
