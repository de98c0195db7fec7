/*
 * Maybe operator that turns an upstream error into completion when a predicate accepts it. read
 * hands a new FilterObserver to the upstream source's write; the observer passes success and
 * completion through unchanged and sends every error through the predicate. An accepted error
 * becomes onComplete and a rejected one is re-emitted. A predicate that throws yields a
 * CompositeException holding both errors. Disposal goes straight to the upstream Disposable stored
 * in onSubscribe.
 */
package o;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class _findAnnotation<T> extends UpstreamMaybe<T, T> {
    private releaseBuffers<? super Throwable> predicate;

    // Completes instead of failing when the predicate accepts the error.
    static final class FilterObserver<T> implements getKeyType<T>, Disposable {
        private Disposable upstream;
        private getKeyType<? super T> downstream;
        private releaseBuffers<? super Throwable> predicate;

        FilterObserver(getKeyType<? super T> getkeytype, releaseBuffers<? super Throwable> releasebuffers) {
            this.downstream = getkeytype;
            this.predicate = releasebuffers;
        }

        @Override // o.getKeyType
        public final void onSubscribe(Disposable isthrowable) {
            // The upstream is stored and this observer is passed downstream only when
            // DisposableHelper.write accepts the current and the new Disposable.
            if (DisposableHelper.write(this.upstream, isthrowable)) {
                this.upstream = isthrowable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override // o.getKeyType
        public final void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }

        @Override // o.getKeyType
        public final void onError(Throwable th) {
            boolean accepted;
            try {
                accepted = this.predicate.test(th);
            } catch (Throwable th2) {
                // The predicate's own exception first goes to this helper, then downstream gets
                // both errors together, the original error first.
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th2);
                getKeyType<? super T> getkeytype = this.downstream;
                Throwable[] thArr = new Throwable[2];
                thArr[0] = th;
                thArr[1] = th2;
                getkeytype.onError(new CompositeException(thArr));
                return;
            }
            if (accepted) {
                this.downstream.onComplete();
                return;
            }
            this.downstream.onError(th);
        }

        @Override // o.getKeyType
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override // o.isThrowable
        public final void dispose() {
            // Both dispose and isDisposed need onSubscribe to have run first, because upstream is
            // null until then.
            this.upstream.dispose();
        }

        @Override // o.isThrowable
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }

    public _findAnnotation(hasGenericTypes<T> hasgenerictypes, releaseBuffers<? super Throwable> releasebuffers) {
        super(hasgenerictypes);
        this.predicate = releasebuffers;
    }

    @Override
    public final void read(getKeyType<? super T> getkeytype) {
        // Each subscription gets its own observer, while all of them share the one predicate.
        source.write(new FilterObserver<>(getkeytype, this.predicate));
    }
}
