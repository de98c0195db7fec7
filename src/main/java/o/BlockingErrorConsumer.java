/*
 * A one-shot latch of count 1, released either by accept, which first stores the Throwable in
 * error, or by run, which leaves error null.
 */
package o;

import java.util.concurrent.CountDownLatch;

public final class BlockingErrorConsumer extends CountDownLatch implements Consumer<Throwable>, Action {
    public Throwable error;

    @Override
    public final void accept(Throwable throwable) throws Exception {
        this.error = throwable;
        countDown();
    }

    public BlockingErrorConsumer() {
        super(1);
    }

    @Override
    public final void run() {
        countDown();
    }
}
