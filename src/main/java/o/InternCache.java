/*
 * Runs a stored Callable once per subscription and reports to the observer only whether it
 * completed or threw; any returned value is ignored.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

public final class InternCache extends verifyInternalConsistency {
    private Callable<?> callable;

    public InternCache(Callable<?> callable) {
        this.callable = callable;
    }

    public final void RemoteActionCompatParcelizer(getEmptyName observer) {
        Runnable run = Functions.read;
        fromInitial.write(run, "run is null");
        Disposable d = new RunnableDisposable(run);
        // The observer gets the disposable before the call runs, so it can cancel it, and
        // completion or error is then delivered only while it is not disposed.
        observer.onSubscribe(d);
        try {
            this.callable.call();
        } catch (Throwable ex) {
            MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
                return;
            }
            // A disposed observer takes no more events, so the error goes to the global
            // RxJavaPlugins handler instead.
            RxJavaPlugins.onError(ex);
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
