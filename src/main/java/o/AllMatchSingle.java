/*
 * Reduces a Flowable to one Boolean that says whether every item passes the predicate. Subscribing
 * wraps the SingleObserver in an AllSubscriber, which requests the whole stream and tests each
 * item. It answers false at the first failing item and cancels upstream, answers true on
 * completion, and passes on any error from the source or the predicate. When this Single is fused
 * into a Flowable chain, the same source and predicate go to FlowableAll instead.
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
import io.reactivex.internal.operators.flowable.FlowableAll;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class AllMatchSingle<T> extends Single<Boolean> implements FuseToFlowable<Boolean> {
    private Predicate<? super T> predicate;
    private Flowable<T> source;

    public AllMatchSingle(Flowable<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected final void subscribeActual(SingleObserver<? super Boolean> observer) {
        this.source.subscribe(new AllSubscriber<T>(observer, this.predicate));
    }

    /**
     * Fusion hands back a FlowableAll over the same source and predicate, passed through the
     * assembly hook like any new operator.
     */
    @Override
    public final Flowable<Boolean> fuseToFlowable() {
        Flowable flowableAll = new FlowableAll<>(this.source, this.predicate);
        return RxJavaPlugins.onAssembly(flowableAll);
    }

    static final class AllSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        /**
         * Set once a result or error has gone downstream. Later items are dropped, and a later
         * error is routed to RxJavaPlugins.onError because the observer is already finished.
         */
        private boolean done;
        private Predicate<? super T> predicate;
        private SingleObserver<? super Boolean> observer;
        private Subscription subscription;

        @Override
        public final boolean isDisposed() {
            // Every terminal path and dispose store the CANCELLED marker, so this also reports
            // true after a result has been sent.
            return this.subscription == SubscriptionHelper.CANCELLED;
        }

        AllSubscriber(SingleObserver<? super Boolean> observer, Predicate<? super T> predicate) {
            this.observer = observer;
            this.predicate = predicate;
        }

        @Override
        public final void dispose() {
            this.subscription.cancel();
            this.subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onSubscribe(Subscription upstream) {
            // validate keeps the first subscription and rejects any second one.
            if (SubscriptionHelper.validate(this.subscription, upstream)) {
                this.subscription = upstream;
                // The observer gets this Disposable before the request, so it can dispose before
                // any item arrives. The request is unbounded because every item must be tested.
                this.observer.onSubscribe(this);
                upstream.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                boolean z;
                try {
                    z = this.predicate.test(t);
                } catch (Throwable th) {
                    // Fatal errors are rethrown. Any other predicate failure cancels upstream and
                    // reaches the observer through onError like a source error.
                    Exceptions.throwIfFatal(th);
                    this.subscription.cancel();
                    this.subscription = SubscriptionHelper.CANCELLED;
                    onError(th);
                    return;
                }
                // Example: with the predicate "is even" and items 2, 4, 5, the item 5 fails, so
                // upstream is cancelled and false is emitted once.
                if (!z) {
                    this.done = true;
                    this.subscription.cancel();
                    this.subscription = SubscriptionHelper.CANCELLED;
                    this.observer.onSuccess(Boolean.FALSE);
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.subscription = SubscriptionHelper.CANCELLED;
            this.observer.onError(th);
        }

        @Override
        public final void onComplete() {
            // An empty source never calls onNext and lands here directly, so all-match over
            // nothing yields true.
            if (!this.done) {
                this.done = true;
                this.subscription = SubscriptionHelper.CANCELLED;
                this.observer.onSuccess(Boolean.TRUE);
            }
        }
    }
}
