/*
 * Abstract StreamObserver that keeps its upstream Disposable in an AtomicReference. onSubscribe
 * hands the reference, the new Disposable and the concrete class to a helper, and the disposal
 * state is read from that reference.
 */
package o;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class hasKnownClassAnnotations<T> implements StreamObserver<T>, Disposable {
    private AtomicReference<Disposable> upstream = new AtomicReference();

    public final void onSubscribe(Disposable d) {
        MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(this.upstream, d, getClass());
    }

    public final boolean isDisposed() {
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    public final void dispose() {
        DisposableHelper.write(this.upstream);
    }
}
