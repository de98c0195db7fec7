/*
 * Bundles a callback executor, an IO executor and a delegate. The nested builder creates the
 * instances, and when no IO executor was set it lends a shared two-thread pool that is made once,
 * lazily, under a static lock.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class onNestedFling<T> {
    final Executor callbackExecutor;
    final Executor ioExecutor;
    final onNestedScroll.write<T> delegate;

    onNestedFling(Executor executor, Executor ioExecutor, onNestedScroll.write<T> delegate) {
        this.callbackExecutor = executor;
        this.ioExecutor = ioExecutor;
        this.delegate = delegate;
    }

    public static final class AudioAttributesCompatParcelizer<T> {
        private static Executor defaultIoExecutor;
        private static final Object lock = new Object();
        private Executor callbackExecutor;
        private Executor ioExecutor;
        private final onNestedScroll.write<T> delegate;

        public AudioAttributesCompatParcelizer(onNestedScroll.write<T> delegate) {
            this.delegate = delegate;
        }

        public final onNestedFling<T> write() {
            if (this.ioExecutor == null) {
                // The lock ensures that concurrent builds create only one shared pool; every later
                // build without its own IO executor reuses it.
                synchronized (lock) {
                    if (defaultIoExecutor == null) {
                        defaultIoExecutor = Executors.newFixedThreadPool(2);
                    }
                }
                this.ioExecutor = defaultIoExecutor;
            }
            // The builder's fields are read only at this moment, so repeated builds from one
            // builder share the same IO executor.
            return new onNestedFling<>(this.callbackExecutor, this.ioExecutor, this.delegate);
        }
    }
}
