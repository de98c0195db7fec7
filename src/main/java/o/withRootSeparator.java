/*
 * Completable-style source that runs no work and only holds an error; each subscription passes
 * that stored error and the subscriber to EmptyDisposable to signal it.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class withRootSeparator extends o.verifyInternalConsistency {
    private java.lang.Throwable error;

    public withRootSeparator(java.lang.Throwable th) {
        this.error = th;
    }

    public final void RemoteActionCompatParcelizer(o.getEmptyName getemptyname) {
        EmptyDisposable.RemoteActionCompatParcelizer(this.error, getemptyname);
    }
}
