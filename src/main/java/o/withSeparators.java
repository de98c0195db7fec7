/*
 * Completable-style source that runs the stored action once per subscription. The subscriber first
 * gets a disposable wrapping a no-op runnable, and then the action runs. Success ends in
 * onComplete and a thrown error ends in onError, but only if the subscriber has not disposed in
 * the meantime.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

public final class withSeparators extends o.verifyInternalConsistency {
    private o.WritableTypeId action;

    public withSeparators(o.WritableTypeId writabletypeid) {
        this.action = writabletypeid;
    }

    public final void RemoteActionCompatParcelizer(o.getEmptyName getemptyname) {
        java.lang.Runnable runnable = Functions.read;
        o.fromInitial.write(runnable, "run is null");
        o.isThrowable runnableDisposable = new RunnableDisposable(runnable);
        getemptyname.onSubscribe(runnableDisposable);
        try {
            this.action.run();
        } catch (java.lang.Throwable th) {
            o.MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
            // If the subscriber has already disposed, the error cannot go to it, so it is routed
            // to the global RxJava error handler.
            if (!runnableDisposable.isDisposed()) {
                getemptyname.onError(th);
            } else {
                RxJavaPlugins.onError(th);
            }
            return;
        }
        if (!runnableDisposable.isDisposed()) {
            getemptyname.onComplete();
        }
    }
}
