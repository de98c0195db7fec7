/*
 * Executor that runs each task synchronously on the calling thread, shared as one lazily created
 * instance.
 */
package o;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    private static volatile DirectExecutor instance;

    DirectExecutor() {
    }

    public final void execute(Runnable command) {
        command.run();
    }

    public static Executor getInstance() {
        // Double-checked locking: the second null check stops two threads that both saw null from
        // each creating an instance, and volatile makes the published instance visible to other
        // threads.
        if (instance == null) {
            synchronized (DirectExecutor.class) {
                if (instance == null) {
                    instance = new DirectExecutor();
                }
            }
        }
        return instance;
    }
}
