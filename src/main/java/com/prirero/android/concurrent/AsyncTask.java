/*
 * Runs a subclass's doInBackground on an Executor and delivers its outcome on the main thread.
 * executeOnExecutor moves the task from PENDING to RUNNING, calls onPreExecute on the calling
 * thread, stores the params in the worker and hands the FutureTask to the executor. The worker
 * computes the result and posts it through one handler that all tasks share. The FutureTask's done
 * hook reports failures and any cancellation that happens before the worker starts.
 * InternalHandler turns each message into finish, onProgressUpdate or onError, and the finish and
 * error paths set FINISHED, so a task can be executed only once.
 */
package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import o.Logger;
import o.AsyncTaskExecutors;

public abstract class AsyncTask<Params, Progress, Result> {
    private static final String LOG_TAG;
    /**
     * InternalHandler switches on the literal values 1, 2 and 3, so these codes and its cases must
     * be changed together.
     */
    private static final int MESSAGE_EXECUTION_FAILED = 3;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final int MESSAGE_POST_RESULT = 1;
    /**
     * Shared by every task; created lazily under the class lock in getHandler.
     */
    private static InternalHandler sHandler;
    /**
     * Set by cancel before the future is cancelled, so finish and publishProgress already see it.
     */
    private final AtomicBoolean mCancelled;
    private final FutureTask<Result> mFuture;
    /**
     * Volatile because it is written on the caller thread and on the main thread, and read from
     * any thread through getStatus.
     */
    private volatile Status mStatus;
    /**
     * Lets done tell whether the worker started and will post its own result.
     */
    private final AtomicBoolean mTaskInvoked;
    private final WorkerRunnable<Params, Result> mWorker;

    /**
     * Holds the task with its payload: for results and errors only data[0] is used, for progress
     * the whole array.
     */
    static final class AsyncTaskResult<Data> {
        final Data[] data;
        final AsyncTask task;

        AsyncTaskResult(AsyncTask task, Data... dataArr) {
            this.task = task;
            this.data = dataArr;
        }
    }

    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread posts.
     */
    static class InternalHandler extends Handler {
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message message) {
            AsyncTaskResult asyncTaskResult = (AsyncTaskResult) message.obj;
            // 1 = result, 2 = progress, 3 = execution failed
            switch (message.what) {
                case 1:
                    asyncTaskResult.task.finish(asyncTaskResult.data[0]);
                    return;
                case 2:
                    asyncTaskResult.task.onProgressUpdate(asyncTaskResult.data);
                    return;
                case 3:
                    asyncTaskResult.task.onError((Throwable) asyncTaskResult.data[0]);
                    // The error path never reaches finish, so the status is closed here.
                    asyncTaskResult.task.mStatus = Status.FINISHED;
                    return;
                default:
                    return;
            }
        }
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    abstract static class WorkerRunnable<Params, Result> implements Callable<Result> {
        Params[] params;

        private WorkerRunnable() {
        }

    }

    static {
        LOG_TAG = "AsyncTask";
    }

    private static Handler getHandler() {
        InternalHandler internalHandler;
        // Without the lock, two threads posting their first message at the same time could each
        // create a handler.
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler();
            }
            internalHandler = sHandler;
        }
        return internalHandler;
    }

    public AsyncTask() {
        this.mStatus = Status.PENDING;
        this.mCancelled = new AtomicBoolean();
        this.mTaskInvoked = new AtomicBoolean();
        this.mWorker = new WorkerRunnable<Params, Result>() {
            @Override
            public final Result call() throws Exception {
                // Set before doInBackground, so a cancel during the run makes done post nothing
                // and the worker's own postResult reaches finish, which then calls onCancelled.
                mTaskInvoked.set(true);
                // 10 is Android's background thread priority.
                android.os.Process.setThreadPriority(10);
                return postResult(doInBackground(params));
            }
        };
        this.mFuture = new FutureTask<Result>(this.mWorker) {
            // Example: doInBackground throws an IOException, get wraps it in an
            // ExecutionException, and onError receives that wrapper, not the IOException.
            protected final void done() {
                try {
                    // Delivers a result only when the worker never ran
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    postThrowable(e);
                } catch (ExecutionException e2) {
                    postThrowable(e2);
                } catch (CancellationException e3) {
                    // Only a task cancelled before it started gets here with the flag still unset,
                    // and it ends in onCancelled(null).
                    postResultIfNotInvoked(null);
                } catch (Throwable th) {
                    postThrowable(th);
                }
            }
        };
    }

    private void postResultIfNotInvoked(Result result) {
        if (!this.mTaskInvoked.get()) {
            postResult(result);
        }
    }

    private Throwable postThrowable(Throwable e) {
        getHandler().obtainMessage(3, new AsyncTaskResult(this, e)).sendToTarget();
        return e;
    }

    private Result postResult(Result result) {
        getHandler().obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
        return result;
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... paramsArr) throws Exception;

    protected void onProgressUpdate(Progress... progressArr) {
    }

    protected void onSuccess(Result result) {
    }

    public void onError(Throwable th) {
        Logger.error(LOG_TAG + ": An error has been thrown by the background operation", th);
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final Status getStatus() {
        return this.mStatus;
    }

    public final boolean isCancelled() {
        return this.mCancelled.get();
    }

    /**
     * The flag goes first so that a result already queued is routed to onCancelled;
     * FutureTask.cancel returns false if the task already completed.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        this.mCancelled.set(true);
        return this.mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Blocks the caller; throws CancellationException after cancel and ExecutionException when
     * doInBackground threw.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return this.mFuture.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.mFuture.get(timeout, unit);
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... mParams) {
        return executeOnExecutor(AsyncTaskExecutors.threadPool(), mParams);
    }

    public final AsyncTask<Params, Progress, Result> executeSerial(Params... mParams) {
        return executeOnExecutor(AsyncTaskExecutors.serial(), mParams);
    }

    /**
     * Throws IllegalStateException unless the status is PENDING.
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... mParams) {
        if (this.mStatus != Status.PENDING) {
            switch (this.mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        // Set before onPreExecute, so an execute call made from inside it throws.
        this.mStatus = Status.RUNNING;
        onPreExecute();
        // Written before the handoff to the executor, which makes it visible to the worker thread.
        this.mWorker.params = mParams;
        try {
            exec.execute(this.mFuture);
        } catch (RejectedExecutionException e) {
            Logger.error(LOG_TAG + ": Unable to execute AsyncTask", e);
            postThrowable(e);
        }
        return this;
    }

    /**
     * Progress is dropped once cancel has been called; the callback runs later on the main thread.
     */
    protected final void publishProgress(Progress... progressArr) {
        if (!isCancelled()) {
            getHandler().obtainMessage(2, new AsyncTaskResult(this, progressArr)).sendToTarget();
        }
    }

    /**
     * Runs on the main thread for the worker's result or for a cancel that came before the start.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onSuccess(result);
        }
        this.mStatus = Status.FINISHED;
    }
}
