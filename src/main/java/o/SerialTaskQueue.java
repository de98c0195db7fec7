/*
 * Runs submitted callables one after another on the given executor by chaining each onto the tail
 * of a Play services task chain. lastTask is that tail, and submit and submitTask read and replace
 * it under lock, so each concurrent submitter gets its own place in the order.
 */
package o;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class SerialTaskQueue implements Runnable {
    final Executor executor;
    final ThreadLocal<Boolean> onQueueThread = new ThreadLocal<>();
    private final Object lock = new Object();
    private Task<Void> lastTask;

    public SerialTaskQueue(Executor executor) {
        // Starting from an already completed task lets the first submission run without waiting.
        this.lastTask = Tasks.forResult(null);
        this.executor = executor;
        // Queues run() on the executor, which flags whichever thread runs it in onQueueThread.
        executor.execute(this);
    }

    public final <T> Task<T> submit(Callable<T> callable) {
        Task<T> continueWith;
        synchronized (this.lock) {
            continueWith = this.lastTask.continueWith(this.executor, new SerialTaskQueue$2(callable));
            // The next submission waits on this follow-on step, not on the task returned to the
            // caller.
            this.lastTask = continueWith.continueWith(this.executor, new SerialTaskQueue$1());
        }
        return continueWith;
    }

    public final <T> Task<T> submitTask(Callable<Task<T>> callable) {
        Task<T> continueWithTask;
        synchronized (this.lock) {
            continueWithTask = this.lastTask.continueWithTask(this.executor, new SerialTaskQueue$2(callable));
            this.lastTask = continueWithTask.continueWith(this.executor, new SerialTaskQueue$1());
        }
        return continueWithTask;
    }

    // Runs on the executor and marks its thread.
    @Override
    public final void run() {
        this.onQueueThread.set(Boolean.TRUE);
    }
}
