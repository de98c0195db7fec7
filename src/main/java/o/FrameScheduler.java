/*
 * Drives per-frame callbacks for one thread. Each thread gets its own instance, whose Updater
 * walks the callback list on every frame, runs each callback whose optional start time has passed,
 * and then compacts null slots if needsCleanup is set. After a pass it asks the Scheduler for
 * another frame only while the list is non-empty. The Scheduler is built once per instance:
 * Choreographer frame callbacks on SDK 16 and above, otherwise Handler posts paced to about 10 ms.
 */
package o;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

final class FrameScheduler {
    private Scheduler scheduler;
    /**
     * Null slots are skipped during a pass and removed only after it, and only when needsCleanup
     * is true.
     */
    final ArrayList<Callback> callbacks = new ArrayList<>();
    long lastFrameTime = 0;
    /**
     * ThreadLocal gives each thread a separate instance, so callbacks and the Handler fallback
     * stay tied to the thread that calls getInstance.
     */
    private static ThreadLocal<FrameScheduler> instance = new ThreadLocal<>();
    /**
     * Maps a callback to an uptime in milliseconds before which it must not run; the entry is
     * dropped once that time has passed.
     */
    final androidx.collection.SimpleArrayMap<Callback, Long> timestamps = new androidx.collection.SimpleArrayMap<>();
    private final Updater updater = new Updater();
    boolean needsCleanup = false;

    interface Callback {
        boolean onFrame(long frameTime);
    }

    public static FrameScheduler getInstance() {
        if (instance.get() == null) {
            instance.set(new FrameScheduler());
        }
        return instance.get();
    }

    /**
     * Created lazily on first use and then kept, so the SDK check and the Choreographer or Handler
     * binding happen once per instance.
     */
    final Scheduler getScheduler() {
        if (this.scheduler == null) {
            if (Build.VERSION.SDK_INT >= 16) {
                this.scheduler = new ChoreographerScheduler(this.updater);
            } else {
                this.scheduler = new HandlerScheduler(this.updater);
            }
        }
        return this.scheduler;
    }

    final class Updater {
        Updater() {
        }

        final void update() {
            // The time is captured once per pass, so every callback in the same pass receives the
            // same frame time.
            FrameScheduler.this.lastFrameTime = SystemClock.uptimeMillis();
            FrameScheduler frameScheduler = FrameScheduler.this;
            long frameTime = frameScheduler.lastFrameTime;
            long uptimeMillis = SystemClock.uptimeMillis();
            int i = 0;
            while (true) {
                if (i >= frameScheduler.callbacks.size()) {
                    break;
                }
                Callback callback = frameScheduler.callbacks.get(i);
                if (callback != null) {
                    // A callback with a pending start time is skipped until that time has passed.
                    Long startTime = frameScheduler.timestamps.get(callback);
                    boolean shouldRun = true;
                    if (startTime != null) {
                        // The comparison is strict: with a start time of 1000, a pass at 1000
                        // still skips the callback and a pass at 1001 removes the entry and runs
                        // it. The boolean that onFrame returns is ignored.
                        if (startTime.longValue() < uptimeMillis) {
                            frameScheduler.timestamps.remove(callback);
                        } else {
                            shouldRun = false;
                        }
                    }
                    if (shouldRun) {
                        callback.onFrame(frameTime);
                    }
                }
                i++;
            }
            if (frameScheduler.needsCleanup) {
                // Iterating from the end means removing a slot never shifts an index that has not
                // been checked yet.
                for (int size = frameScheduler.callbacks.size() - 1; size >= 0; size--) {
                    if (frameScheduler.callbacks.get(size) == null) {
                        frameScheduler.callbacks.remove(size);
                    }
                }
                frameScheduler.needsCleanup = false;
            }
            // Null slots left when needsCleanup is false still count here and keep the loop
            // running.
            if (FrameScheduler.this.callbacks.size() > 0) {
                FrameScheduler.this.getScheduler().schedule();
            }
        }
    }

    static abstract class Scheduler {
        final Updater updater;

        abstract void schedule();

        Scheduler(Updater updater) {
            this.updater = updater;
        }
    }

    static final class ChoreographerScheduler extends Scheduler implements Choreographer.FrameCallback {
        private final Choreographer choreographer;
        private final Choreographer.FrameCallback frameCallback;

        ChoreographerScheduler(Updater updater) {
            super(updater);
            this.choreographer = Choreographer.getInstance();
            // The scheduler registers itself, and doFrame ignores the nanosecond argument because
            // update reads uptime itself.
            this.frameCallback = this;
        }

        final void schedule() {
            this.choreographer.postFrameCallback(this.frameCallback);
        }

        public final void doFrame(long frameTimeNanos) {
            this.updater.update();
        }
    }

    static final class HandlerScheduler extends Scheduler implements Runnable {
        private final Handler handler;
        private long lastPostTime = -1;
        private final Runnable runnable;

        HandlerScheduler(Updater updater) {
            super(updater);
            this.runnable = this;
            // Binds to the looper of the thread that builds the scheduler, so runs happen on that
            // thread.
            this.handler = new Handler(Looper.myLooper());
        }

        // Posts at most once every 10 ms.
        final void schedule() {
            // With lastPostTime 1000, scheduling at 1004 waits 6 ms and scheduling at 1020 gives
            // max(-10, 0) = 0. The initial value of -1 yields no delay once uptime reaches 10 ms.
            this.handler.postDelayed(this.runnable, Math.max(10 - (SystemClock.uptimeMillis() - this.lastPostTime), 0L));
        }

        public final void run() {
            // The time is stored before update so the pacing in schedule measures from the start
            // of this run.
            this.lastPostTime = SystemClock.uptimeMillis();
            this.updater.update();
        }
    }
}
