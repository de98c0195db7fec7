/*
 * Wraps a ValueSupplier so that its result is computed once and then shared. The first read that
 * returns runs the delegate under a lock and caches the result. Later reads, from any thread,
 * return the cached value without locking.
 */
package o;

public final class dispatchLayoutStep3<T> implements ValueSupplier<T> {
    /**
     * A private sentinel marks "not yet computed", so a null result from the delegate is still
     * cached and never recomputed.
     */
    private volatile Object value = UNINITIALIZED;
    private volatile ValueSupplier<T> delegate;

    public dispatchLayoutStep3(ValueSupplier<T> supplier) {
        this.delegate = supplier;
    }

    @Override
    public final T read() {
        Object t = value;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have filled the value while
                // this one waited.
                t = value;
                if (t == UNINITIALIZED) {
                    t = delegate.read();
                    value = t;
                    // The supplier is no longer needed once the value is cached.
                    delegate = null;
                }
            }
        }
        //noinspection unchecked
        return (T) t;
    }

    private static final Object UNINITIALIZED = new Object();
}
