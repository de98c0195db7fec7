/*
 * Keeps a map from each caller's observer to a wrapper that forwards Result updates onto that
 * observer's executor. Registration changes update the map under the map's own lock, then post the
 * matching add or remove on observerRegistry to the main-thread executor. Each wrapper's active
 * flag is cleared at once on replace or remove, which stops results still queued for it even
 * before the registry change runs.
 */
package o;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ObservableValue<T> implements Observable<T> {
    /**
     * This class changes the registry only from tasks posted to the main-thread executor.
     */
    public final ObserverRegistry<Result<T>> observerRegistry = new ObserverRegistry<>();
    /**
     * Holds at most one current wrapper per observer; every access is guarded by synchronizing on
     * the map itself.
     */
    private final Map<Observable.Observer<T>, ObserverWrapper<T>> observerWrappers = new HashMap<>();

    /**
     * Holds either a value or an error. A non-null error marks a failure, and value is then
     * ignored by both toString and delivery.
     */
    public static final class Result<T> {
        Throwable error;
        T value;

        public Result(T value, Throwable error) {
            this.value = value;
            this.error = error;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[Result: <");
            // For a value of 5 and no error this prints "[Result: <Value: 5>]". When error is set,
            // the throwable's own toString replaces the value.
            if (this.error == null) {
                StringBuilder valueText = new StringBuilder("Value: ");
                valueText.append(this.value);
                sb.append(valueText.toString());
            } else {
                StringBuilder errorText = new StringBuilder("Error: ");
                errorText.append(this.error);
                sb.append(errorText.toString());
            }
            sb.append(">]");
            return sb.toString();
        }
    }

    /**
     * Adapts an observer to the registry: each onChanged casts the incoming object to Result and
     * hands delivery to the executor instead of calling the observer directly.
     */
    static final class ObserverWrapper<T> implements ValueObserver {
        /**
         * Starts true and is set false once this wrapper is replaced or removed. After that, any
         * deliveries still queued for it do nothing.
         */
        final AtomicBoolean active = new AtomicBoolean(true);
        final Executor executor;
        final Observable.Observer<T> observer;

        ObserverWrapper(Executor executor, Observable.Observer<T> observer) {
            this.executor = executor;
            this.observer = observer;
        }

        @Override
        public final void onChanged(Object obj) {
            Result result = (Result) obj;
            this.executor.execute(new ObservableValue$ObserverWrapper$1(this, result));
        }
    }

    @Override
    public final void addObserver(Executor executor, Observable.Observer<T> observer) {
        synchronized (this.observerWrappers) {
            // Adding the same observer twice replaces its wrapper. The old wrapper is deactivated
            // at once, so it stops delivering before the registry swap below runs.
            final ObserverWrapper<T> previousWrapper = this.observerWrappers.get(observer);
            if (previousWrapper != null) {
                previousWrapper.active.set(false);
            }
            final ObserverWrapper<T> newWrapper = new ObserverWrapper<>(executor, observer);
            this.observerWrappers.put(observer, newWrapper);
            // The swap runs later on the main thread. When there was no previous wrapper, remove
            // is called with null.
            Runnable swapObservers = new Runnable() {
                @Override
                public final void run() {
                    ObservableValue.this.observerRegistry.remove(previousWrapper);
                    ObservableValue.this.observerRegistry.add(newWrapper);
                }
            };
            ArchTaskExecutor.getMainThreadExecutor().execute(swapObservers);
        }
    }

    @Override
    public final void removeObserver(Observable.Observer<T> observer) {
        synchronized (this.observerWrappers) {
            // Removing an observer that was never added, or was already removed, does nothing.
            final ObserverWrapper<T> observerWrapper = this.observerWrappers.remove(observer);
            if (observerWrapper != null) {
                observerWrapper.active.set(false);
                Runnable removeObserver = new Runnable() {
                    @Override
                    public final void run() {
                        ObservableValue.this.observerRegistry.remove(observerWrapper);
                    }
                };
                ArchTaskExecutor.getMainThreadExecutor().execute(removeObserver);
            }
        }
    }
}
