/*
 * Names pool threads with the prefix plus a shared counter: a factory given "worker" and a counter
 * at 1 makes "worker1", then "worker2". Each Runnable is wrapped in a DelegatingTask before the
 * default factory builds the thread.
 */
package o;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    private AtomicLong counter;
    private String prefix;

    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        this.prefix = str;
        this.counter = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = Executors.defaultThreadFactory().newThread(new DelegatingTask(runnable));
        newThread.setName(this.prefix + this.counter.getAndIncrement());
        return newThread;
    }
}
