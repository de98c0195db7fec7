/*
 * Declares two generic methods taking a class and a handler, one also taking an executor.
 */
package o;

import java.util.concurrent.Executor;

public interface isComputingLayout {
    <T> void IconCompatParcelizer(Class<T> cls, Executor executor, initAdapterManager<? super T> get);

    <T> void read(Class<T> cls, initAdapterManager<? super T> get);
}
