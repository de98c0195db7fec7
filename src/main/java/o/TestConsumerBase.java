/*
 * Base state for test consumers that collect received values and errors in lists and signal
 * termination through a one-shot latch.
 */
package o;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.VolatileSizeArrayList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class TestConsumerBase<T, U extends TestConsumerBase<T, U>> implements Disposable {
    // Received values.
    public final List<T> values;
    // Received errors.
    public final List<Throwable> errors;
    // Released once the observed source terminates.
    public final CountDownLatch done;
    public long IconCompatParcelizer;
    public boolean write;
    
    public TestConsumerBase() {
        super();
        this.values = new VolatileSizeArrayList<>();
        this.errors = new VolatileSizeArrayList<>();
        // A count of one means a single countDown releases every waiter, and the latch cannot be
        // reset.
        this.done = new CountDownLatch(1);
    }
}
