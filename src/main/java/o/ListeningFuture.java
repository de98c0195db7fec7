/*
 * A Future that can also run a given callback on a chosen executor.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListeningFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
