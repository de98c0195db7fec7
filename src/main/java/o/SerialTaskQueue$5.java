/*
 * Wraps a Runnable as a Callable that runs it and yields null, fitting SerialTaskQueue.submit.
 */
package o;

import java.util.concurrent.Callable;

public final class SerialTaskQueue$5 implements Callable {
    private Runnable runnable;

    public SerialTaskQueue$5(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final Object call() throws Exception {
        this.runnable.run();
        return null;
    }
}
