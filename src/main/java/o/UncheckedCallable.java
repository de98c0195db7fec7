/*
 * Narrows Callable so call() throws no checked exception to callers.
 */
package o;

import java.util.concurrent.Callable;

public interface UncheckedCallable<T> extends Callable<T> {
    @Override
    T call();
}
