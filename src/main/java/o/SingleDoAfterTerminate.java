/*
 * Wraps a SingleSource so that a given Action runs after the result or error has been handed to
 * the subscriber. subscribeActual gives each subscriber its own ObserverWrapper around the source.
 * That wrapper forwards signals downstream and passes itself down as the Disposable, so disposal
 * reaches the upstream one.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleDoAfterTerminate<T> extends Single<T> {
    private SingleSource<T> source;
    private Action onAfterTerminate;

    public SingleDoAfterTerminate(SingleSource<T> source, Action onAfterTerminate) {
        this.source = source;
        this.onAfterTerminate = onAfterTerminate;
    }

    protected final void subscribeActual(SingleObserver<? super T> s) {
        // A new wrapper per subscription means the action runs once for each subscriber that
        // terminates, not once per source.
        this.source.subscribe(new ObserverWrapper(s, this.onAfterTerminate));
    }

    /**
     * Runs onAfterTerminate once after forwarding either terminal signal to downstream.
     */
    static final class ObserverWrapper<T> implements SingleObserver<T>, Disposable {
        private Disposable upstream;
        private SingleObserver<? super T> downstream;
        private Action onAfterTerminate;

        ObserverWrapper(SingleObserver<? super T> downstream, Action onAfterTerminate) {
            this.downstream = downstream;
            this.onAfterTerminate = onAfterTerminate;
        }

        public final void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe, disposing the extra Disposable, so upstream
            // is set only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        public final void onSuccess(T value) {
            // Downstream is signalled first. A throw from onAfterTerminate cannot reach it any more, so the
            // throw goes to RxJavaPlugins.onError instead.
            this.downstream.onSuccess(value);
            // If downstream.onSuccess throws, this block is never reached and the action does not
            // run.
            try {
                this.onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        public final void onError(Throwable e) {
            // Same order as onSuccess: error first, then onAfterTerminate, which runs on both paths.
            this.downstream.onError(e);
            try {
                this.onAfterTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        public final void dispose() {
            // Only valid after onSubscribe has stored upstream; disposing does not run the action,
            // which only the two terminal paths trigger.
            this.upstream.dispose();
        }

        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
