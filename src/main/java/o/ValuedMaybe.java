/*
 * Turns a MaybeSource into a Single. A success or an error passes straight through; an empty
 * completion is replaced by the default value given at construction, or by a
 * NoSuchElementException when that default is null. Each subscriber gets its own ValuedObserver,
 * which holds the upstream Disposable and serves as the Single's Disposable. It marks the upstream
 * DISPOSED once any terminal signal arrives.
 */
package o;

import io.reactivex.disposables.Disposable;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class ValuedMaybe<T> extends Single<T> {

    static final class ValuedObserver<T> implements MaybeObserver<T>, Disposable {
        private SingleObserver<? super T> downstream;
        private Disposable upstream;
        private T value;

        ValuedObserver(SingleObserver<? super T> observer, T t) {
            this.downstream = observer;
            this.value = t;
        }

        @Override
        public final void dispose() {
            // Needs onSubscribe to have run first; until then upstream is null.
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // The upstream is stored, and downstream told of the subscription, only if
            // DisposableHelper.validate accepts the new disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            // Marking the upstream DISPOSED before forwarding makes isDisposed report true once a
            // result has been delivered.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onSuccess(t);
        }

        @Override
        public final void onError(Throwable th) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            T t = this.value;
            // Example: an empty source with default 5 emits onSuccess(5); with a null default the
            // downstream receives the NoSuchElementException instead.
            if (t != null) {
                this.downstream.onSuccess(t);
            } else {
                this.downstream.onError(new NoSuchElementException("The MaybeSource is empty"));
            }
        }
    }

    private MaybeSource<T> source;
    private T value;

    public ValuedMaybe(MaybeSource<T> source, T t) {
        this.source = source;
        this.value = t;
    }

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscription wraps the same source and default in a new observer, so no state is
        // shared between subscribers.
        this.source.subscribe(new ValuedObserver<>(observer, this.value));
    }
}
