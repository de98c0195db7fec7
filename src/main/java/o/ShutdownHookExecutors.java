/*
 * Creates single-thread executors whose threads are named after a given prefix, and registers each
 * one with a JVM shutdown hook that stops it within 2 seconds. The singleton INSTANCE also reads
 * the first column of a Cursor's next row as a Long.
 */
package o;

import android.database.Cursor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ShutdownHookExecutors implements animateAdd.read {
    public static final ShutdownHookExecutors INSTANCE = new ShutdownHookExecutors();

    private ShutdownHookExecutors() {
    }

    public static ExecutorService createExecutor(String str) {
        AtomicLong atomicLong = new AtomicLong(1);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One core thread, one maximum thread and an unbounded queue run tasks one at a time in
        // submission order. DiscardPolicy therefore only drops tasks once shutdown has begun, and
        // the unconfigurable wrapper stops callers from resizing the pool.
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(str, atomicLong), discardPolicy));
        addShutdownHook(str, unconfigurableExecutorService);
        return unconfigurableExecutorService;
    }

    public static void addShutdownHook(String str, ExecutorService executorService) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownTask(str, executorService, 2, timeUnit), "Crashlytics Shutdown Hook for " + str));
    }

    @Override
    public final Object RemoteActionCompatParcelizer(Object obj) {
        Cursor cursor = (Cursor) obj;
        // moveToNext advances the cursor, so each call consumes one row and returns null once the
        // rows run out.
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        return null;
    }
}
