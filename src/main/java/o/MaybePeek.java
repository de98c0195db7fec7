/*
 * Wraps a Maybe source so that side-effect callbacks run at each lifecycle point: subscribe,
 * success, error, completion, after any terminal event, and dispose. subscribeActual subscribes
 * the source with a PeekObserver, which calls the parent's callbacks before forwarding each signal
 * downstream. A terminal signal marks the observer as disposed, so later success or completion
 * signals are dropped, and a later error goes to RxJavaPlugins.onError. If a callback throws
 * before a signal is delivered, downstream receives an error instead. If it throws after delivery
 * or during dispose, the error goes to RxJavaPlugins.onError.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class MaybePeek<T> extends UpstreamMaybe<T, T> {
    final Action onAfterTerminate;
    final Action onComplete;
    final Action onDispose;
    final Consumer<? super Throwable> onError;
    final Consumer<? super Disposable> onSubscribe;
    final Consumer<? super T> onSuccess;

    /**
     * Each callback is invoked without a null check, so all six must be non-null.
     */
    public MaybePeek(MaybeSource<T> source, Consumer<? super Disposable> onSubscribe, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate, Action onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected final void subscribeActual(MaybeObserver<? super T> downstream) {
        this.source.subscribe(new PeekObserver<>(downstream, this));
    }

    static final class PeekObserver<T> implements MaybeObserver<T>, Disposable {
        /**
         * Holds the upstream Disposable until a terminal signal is delivered or dispose runs, then
         * DisposableHelper.DISPOSED. The signal methods compare against that sentinel to drop late
         * signals.
         */
        private Disposable upstream;
        private MaybeObserver<? super T> downstream;
        private MaybePeek<T> parent;

        PeekObserver(MaybeObserver<? super T> actual, MaybePeek<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public final boolean isDisposed() {
            // Meaningful only after onSubscribe has stored the upstream.
            return this.upstream.isDisposed();
        }

        @Override
        public final void dispose() {
            try {
                // onDispose runs before the upstream is disposed. If it throws, the error is
                // reported globally and disposal still goes ahead.
                this.parent.onDispose.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final void onComplete() {
            if (this.upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                // If onComplete throws, completion is turned into an error through
                // onErrorInternal, so downstream receives onError instead of onComplete.
                this.parent.onComplete.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                onErrorInternal(ex);
                return;
            }
            // Marked disposed before forwarding, so any signal that arrives afterwards is ignored.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
            try {
                // onAfterTerminate runs after downstream has its terminal signal and cannot be
                // signalled again, so its failure goes to the global handler.
                this.parent.onAfterTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate rejects a second subscription by disposing the new d and reporting a
            // protocol error.
            if (DisposableHelper.validate(this.upstream, d)) {
                try {
                    this.parent.onSubscribe.accept(d);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // When onSubscribe throws, the new upstream is cancelled, and downstream
                    // receives an empty disposable followed by onError.
                    d.dispose();
                    this.upstream = DisposableHelper.DISPOSED;
                    EmptyDisposable.error(ex, this.downstream);
                    return;
                }
                this.upstream = d;
                // Downstream receives this observer, not d, so its dispose calls pass through the
                // onDispose hook.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            if (this.upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                // Same ordering as onComplete: if onSuccess throws, downstream receives the error
                // instead of the value.
                this.parent.onSuccess.accept(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                onErrorInternal(ex);
                return;
            }
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onSuccess(value);
            try {
                this.parent.onAfterTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public final void onError(Throwable e) {
            // An error after termination can no longer reach downstream, so it goes to the global
            // handler rather than being lost.
            if (this.upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(e);
            } else {
                onErrorInternal(e);
            }
        }

        private void onErrorInternal(Throwable e) {
            try {
                this.parent.onError.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If onError itself throws, downstream receives a CompositeException that holds
                // both the original error and the callback's.
                e = new CompositeException(e, ex);
            }
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(e);
            try {
                this.parent.onAfterTerminate.run();
            } catch (Throwable ex2) {
                Exceptions.throwIfFatal(ex2);
                RxJavaPlugins.onError(ex2);
            }
        }
    }
}
