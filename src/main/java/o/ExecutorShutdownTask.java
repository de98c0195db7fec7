/*
 * Stops an executor in two stages. It first refuses new work and waits up to the given timeout for
 * queued tasks to finish. It then falls back to shutdownNow if they don't finish in time or the
 * wait is interrupted.
 */
package o;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

final class ExecutorShutdownTask extends initChildrenHelper {
    private String name;
    private ExecutorService service;
    private long timeout;
    private TimeUnit unit;

    ExecutorShutdownTask(String str, ExecutorService executorService, long requestedTimeout, TimeUnit timeUnit) {
        super();
        this.name = str;
        this.service = executorService;
        // The timeout is the one the caller passes.
        long fixedTimeout = requestedTimeout;
        this.timeout = fixedTimeout;
        this.unit = timeUnit;
    }

    @Override
    public final void write() {
        try {
            LogUtil.writeData();
            this.service.shutdown();
            // awaitTermination returns false when the wait runs out (for example after 2 seconds
            // when called from the shutdown hook), and shutdownNow then tries to interrupt the
            // tasks still running.
            if (!this.service.awaitTermination(this.timeout, this.unit)) {
                LogUtil.writeData();
                this.service.shutdownNow();
            }
        } catch (InterruptedException unused) {
            LogUtil.writeData();
            this.service.shutdownNow();
        }
    }
}
