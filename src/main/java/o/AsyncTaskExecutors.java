/*
 * Provides one shared bounded thread pool and a serial executor that runs tasks one at a time on
 * that pool. The class's static initializer creates the pool through startPool. Every pool
 * instance shares one work queue of 256 slots. When the pool rejects a task, NamedRejectedHandler
 * drains the queue and discards those tasks, shuts the pool down and starts a fresh one. It then
 * tells the serial executor to advance if its active task was among those dropped. The serial
 * executor keeps its own FIFO, and each finished task submits the next one.
 */
package o;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskExecutors {
   private static final Executor SERIAL_EXECUTOR;
   private static final ThreadFactory sThreadFactory = new ThreadFactory() {
      private final AtomicInteger count = new AtomicInteger(1);

      public final Thread newThread(Runnable runnable) {
         // Runs each time the pool adds a worker, and logs the counts of whichever pool the field
         // refers to at that moment.
         Logger.log("Threads: actives: " + AsyncTaskExecutors.threadPoolExecutor.getActiveCount() + ", pool size: " + AsyncTaskExecutors.threadPoolExecutor.getPoolSize());
         StringBuilder name = new StringBuilder("AsyncTask #");
         // The counter is shared by every pool instance, so names keep rising after a restart: #1,
         // #2, then #3 for the first thread of a new pool.
         name.append(this.count.getAndIncrement());
         return new Thread(runnable, name.toString());
      }
   };
   private static final BlockingQueue<Runnable> sPoolWorkQueue;
   private static volatile ThreadPoolExecutor threadPoolExecutor;
   /**
    * On a 2-core device this gives core 3 and max 5; on 8 cores, core 8 and max 16. Threads above
    * core exit after one idle second.
    */
   private static final int CORE_POOL_SIZE = Math.max(Runtime.getRuntime().availableProcessors(), 3);
   private static final int MAX_POOL_SIZE = Math.max(Runtime.getRuntime().availableProcessors() << 1, 5);

   /**
    * Returns the pool current at call time; a caller that keeps it may later hold a pool the
    * rejection handler has shut down.
    */
   public static Executor threadPool() {
      return threadPoolExecutor;
   }

   public static Executor serial() {
      return SERIAL_EXECUTOR;
   }

   // Creates the thread pool if it doesn't exist yet or was shut down.
   public static synchronized void startPool() {
      // The volatile field is read once, and the method is synchronized, so two concurrent callers
      // cannot both create a pool.
      ThreadPoolExecutor executor = threadPoolExecutor;
      if (executor == null || executor.isShutdown()) {
         threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new AsyncTaskExecutors.NamedRejectedHandler("App"));
      }

   }

   /**
    * shutdownNow interrupts running workers and waits at most one second; the field keeps the dead
    * pool, which startPool detects through isShutdown.
    */
   public static void shutdownPool() throws InterruptedException {
      threadPoolExecutor.shutdownNow();
      threadPoolExecutor.awaitTermination(1L, TimeUnit.SECONDS);
   }

   static {
      // The queue must exist before startPool() runs below, because ThreadPoolExecutor rejects a null
      // queue. Every new pool reuses this same queue.
      sPoolWorkQueue = new LinkedBlockingQueue<>(256);
      SERIAL_EXECUTOR = new AsyncTaskExecutors.SerialExecutor();
      // Runs last, so threadPool() returns a pool as soon as the class is loaded.
      startPool();
   }

   /**
    * The name only appears in the log message.
    */
   static final class NamedRejectedHandler implements RejectedExecutionHandler {
      private String name;

      public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
         Logger.error(this.name + " executor's work queue is full. Re-starting event", new Object[0]);
         List<Runnable> dropped = new ArrayList<>();
         // Drains before shutdown so the queued tasks are captured for the serial check below.
         AsyncTaskExecutors.sPoolWorkQueue.drainTo(dropped);
         // The rejected task is included because it may be the serial wrapper that scheduleNext
         // just tried to submit.
         dropped.add(runnable);

         try {
            // This runs on the thread that called execute; an interrupt is reported and the
            // restart still proceeds.
            AsyncTaskExecutors.shutdownPool();
         } catch (InterruptedException e) {
            Logger.report(e, "Unable to shutdown executors");
         }

         // The old pool is now shut down, so a new one is built on the same, now empty, queue.
         AsyncTaskExecutors.startPool();
         ((AsyncTaskExecutors.SerialExecutor) AsyncTaskExecutors.SERIAL_EXECUTOR).skipIfDropped(dropped);
      }

      NamedRejectedHandler(String name) {
         this.name = name;
      }
   }

   // Runs submitted tasks one after another on the thread pool.
   static final class SerialExecutor implements Executor {
      /**
       * FIFO of wrappers, guarded by this; active is the wrapper handed to the pool, or null when
       * idle.
       */
      private ArrayDeque<Runnable> tasks;
      private Runnable active;

      private SerialExecutor() {
         this.tasks = new ArrayDeque<>();
      }

      public final void execute(final Runnable task) {
         synchronized(this) {
            final AsyncTaskExecutors.SerialExecutor executor = this;
            // The finally block advances the chain even if the task throws.
            this.tasks.offer(new Runnable() {
               public final void run() {
                  try {
                     task.run();
                  } finally {
                     executor.scheduleNext();
                  }

               }
            });
            // Starts the chain only when idle; otherwise the running wrapper's finally block picks
            // this one up.
            if (this.active == null) {
               this.scheduleNext();
            }
         }
      }

      // Moves on when the pool dropped the active wrapper, whose finally block will never run.
      private void skipIfDropped(List<Runnable> dropped) {
         synchronized(this) {
            // Wrappers are anonymous Runnables, so contains matches the same object.
            if (this.active != null && dropped.contains(this.active)) {
               this.scheduleNext();
            }
         }
      }

      protected final void scheduleNext() {
         synchronized(this) {
            // Example: execute A then B quickly; A runs, B waits; A finishes and B becomes active;
            // B finishes, poll returns null and active stays null until the next execute.
            if ((this.active = this.tasks.poll()) != null) {
               // If this is rejected, the handler runs on this thread and re-enters the same lock
               // in skipIfDropped, which skips the rejected wrapper and submits the next one.
               AsyncTaskExecutors.threadPoolExecutor.execute(this.active);
            }
         }
      }
   }
}
