/*
 * Deferred completable-style source in which each subscription asks the supplier for a fresh
 * source and subscribes the subscriber to it.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class withoutSpacesInObjectEntries extends o.verifyInternalConsistency {
    private Callable<? extends o.Name1> supplier;

    public withoutSpacesInObjectEntries(Callable<? extends o.Name1> callable) {
        this.supplier = callable;
    }

    public final void RemoteActionCompatParcelizer(o.getEmptyName getemptyname) {
        o.Name1 name1;
        try {
            // fromInitial.write receives the null-source message, and any throw from it or from
            // the supplier goes to the catch, which reports the error and subscribes nothing.
            name1 = o.fromInitial.write(this.supplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (java.lang.Throwable th) {
            o.MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
            EmptyDisposable.RemoteActionCompatParcelizer(th, getemptyname);
            return;
        }
        name1.read(getemptyname);
    }
}
