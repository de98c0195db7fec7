/*
 * Adapter that relays completion and errors from a completable-style subscription to a downstream
 * subscriber, and presents itself to downstream as the subscription handle. Request amounts are
 * ignored.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

public final class withSpacesInObjectEntries<T> implements o.getEmptyName, o.findModules {
    private o._assertNotNull<? super T> downstream;
    private o.isThrowable upstream;

    public withSpacesInObjectEntries(o._assertNotNull<? super T> _assertnotnull) {
        this.downstream = _assertnotnull;
    }

    public final void onComplete() {
        this.downstream.onComplete();
    }

    public final void onError(java.lang.Throwable th) {
        this.downstream.onError(th);
    }

    public final void RemoteActionCompatParcelizer(long j) {
    }

    public final void onSubscribe(o.isThrowable isthrowable) {
        // The upstream is stored and announced downstream only when the DisposableHelper check
        // passes.
        if (DisposableHelper.write(this.upstream, isthrowable)) {
            this.upstream = isthrowable;
            this.downstream.onSubscribe(this);
        }
    }

    public final void w_() {
        // onSubscribe must have stored the upstream first, because before that the field is null.
        this.upstream.dispose();
    }
}
