package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class hasIgnoreMarker<T> extends isFinal<T> {
    private Callable<? extends getType<? extends T>> singleSupplier;

    public hasIgnoreMarker(Callable<? extends getType<? extends T>> singleSupplier) {
        this.singleSupplier = singleSupplier;
    }

    /**
     * The supplier runs again for every subscription, so each observer gets its own source.
     */
    public final void RemoteActionCompatParcelizer(isMapLikeType<? super T> observer) {
        getType single;
        try {
            single = fromInitial.write(this.singleSupplier.call(), "The singleSupplier returned a null SingleSource");
        } catch (Throwable e) {
            MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(e);
            // On failure the observer is signalled here and the return skips subscribing to any
            // source.
            EmptyDisposable.RemoteActionCompatParcelizer(e, observer);
            return;
        }
        single.IconCompatParcelizer(observer);
    }
}
