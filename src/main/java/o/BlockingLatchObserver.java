/*
 * Turns an RxJava Observer into a blocking getter for one result. A latch with a count of one is
 * released on completion, and RemoteActionCompatParcelizer() waits on it, then returns the stored
 * value or rethrows the stored error. Subclasses supply onNext and onError and fill the value and
 * error fields. Disposal can happen before or after onSubscribe, and the volatile flag lets an
 * upstream that arrives late be disposed at once.
 */
package o;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingLatchObserver<T> extends CountDownLatch implements Observer<T>, Disposable {
    Throwable error;
    T value;
    private volatile boolean disposed;
    Disposable upstream;

    public BlockingLatchObserver() {
        super(1);
    }

    public final void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        // If dispose() ran before the upstream arrived, the upstream was still null then, so it is
        // disposed here instead.
        if (this.disposed) {
            disposable.dispose();
        }
    }

    public final void onComplete() {
        countDown();
    }

    public final void dispose() {
        this.disposed = true;
        Disposable disposable = this.upstream;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final boolean isDisposed() {
        return this.disposed;
    }

    /** Blocks until a value or an error arrives, then returns the value or rethrows the error. */
    public final T RemoteActionCompatParcelizer() {
        // A count of zero means the latch was already released, so the wait is skipped.
        if (getCount() != 0) {
            try {
                boolean unused = RxJavaPlugins.isFailOnNonBlockingScheduler();
                await();
            } catch (InterruptedException e) {
                // An interrupted wait disposes the upstream so the source stops, then surfaces the
                // interruption wrapped by ExceptionHelper.
                dispose();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        Throwable name = this.error;
        // A null error counts as success, and the value may itself be null if completion came
        // without one.
        if (name == null) {
            return this.value;
        }
        throw ExceptionHelper.wrapOrThrow(name);
    }
}
