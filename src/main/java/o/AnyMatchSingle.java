/*
 * Checks whether any item of a Flowable passes a predicate and reports the answer as a single
 * Boolean. Each subscription wraps the observer in an AnySubscriber. It requests every item and
 * tests each one. On the first match it cancels the source and succeeds with TRUE; if the source
 * completes with no match it succeeds with FALSE. A predicate that throws cancels the source and
 * ends with that error. fuseToFlowable gives the same check as a Flowable.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.operators.flowable.FlowableAny;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class AnyMatchSingle<T> extends Single<Boolean> implements FuseToFlowable<Boolean> {
    private Flowable<T> source;
    private Predicate<? super T> predicate;

    public AnyMatchSingle(Flowable<T> flowable, Predicate<? super T> predicate) {
        this.source = flowable;
        this.predicate = predicate;
    }

    protected final void subscribeActual(SingleObserver<? super Boolean> singleObserver) {
        // A new AnySubscriber per subscription keeps done and upstream separate for each observer.
        this.source.subscribe(new AnySubscriber(singleObserver, this.predicate));
    }

    public final Flowable<Boolean> fuseToFlowable() {
        // Wrapped with onAssembly so installed assembly hooks see the Flowable form too.
        Flowable<Boolean> flowableAny = new FlowableAny(this.source, this.predicate);
        return RxJavaPlugins.onAssembly(flowableAny);
    }

    static final class AnySubscriber<T> implements FlowableSubscriber<T>, Disposable {
        /**
         * Set once a result or error has gone downstream; later items are ignored and later errors
         * go to RxJavaPlugins.onError.
         */
        private boolean done;
        private SingleObserver<? super Boolean> downstream;
        private Predicate<? super T> predicate;
        private Subscription upstream;

        AnySubscriber(SingleObserver<? super Boolean> singleObserver, Predicate<? super T> predicate) {
            this.downstream = singleObserver;
            this.predicate = predicate;
        }

        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // The observer gets its Disposable before any request, so it can dispose before
                // the first item arrives.
                this.downstream.onSubscribe(this);
                // Unbounded request: the output is one Boolean, so nothing downstream needs
                // backpressure.
                subscription.request(Long.MAX_VALUE);
            }
        }

        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            boolean matched;
            try {
                matched = this.predicate.test(t);
            } catch (Throwable th) {
                // Fatal errors are rethrown; for others done is still false, so the onError call
                // below delivers them.
                Exceptions.throwIfFatal(th);
                this.upstream.cancel();
                // Swapping in CANCELLED makes isDisposed report true from here on.
                this.upstream = SubscriptionHelper.CANCELLED;
                onError(th);
                return;
            }
            if (matched) {
                // Marked done before cancelling, so items still arriving after cancel are dropped
                // at the check above.
                this.done = true;
                this.upstream.cancel();
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onSuccess(Boolean.TRUE);
            }
        }

        public final void onError(Throwable th) {
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(th);
        }

        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream = SubscriptionHelper.CANCELLED;
                // An empty source reaches here at once and yields FALSE.
                this.downstream.onSuccess(Boolean.FALSE);
            }
        }

        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        public final boolean isDisposed() {
            // True after dispose and after every terminal path, since each one stores CANCELLED.
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
