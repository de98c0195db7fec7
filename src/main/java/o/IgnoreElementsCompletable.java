/*
 * Turns a Flowable into a Completable that drops every item and passes on only completion or an
 * error. Each subscription wraps the observer in an IgnoreElementsSubscriber, which hands itself
 * to the observer as the Disposable and then requests without bound from the source.
 * fuseToFlowable builds the same operator as a Flowable over the same source.
 */
package o;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableIgnoreElements;
import io.reactivex.Flowable;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class IgnoreElementsCompletable<T> extends Completable implements FuseToFlowable<T> {
    private Flowable<T> source;

    static final class IgnoreElementsSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        private Subscription subscription;
        private CompletableObserver downstream;

        IgnoreElementsSubscriber(CompletableObserver subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public final void dispose() {
            // Needs onSubscribe to have run first, because subscription starts null. Storing
            // CANCELLED afterwards is what makes isDisposed report true.
            this.subscription.cancel();
            this.subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.subscription == SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // Only the first subscription is kept; validate cancels a later one when one is
            // already stored.
            if (SubscriptionHelper.validate(this.subscription, subscription)) {
                this.subscription = subscription;
                this.downstream.onSubscribe(this);
                // Requested only after the observer holds its Disposable, and unbounded because
                // dropped items need no backpressure.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onError(Throwable th) {
            // Marking CANCELLED on termination makes isDisposed report true afterwards.
            this.subscription = SubscriptionHelper.CANCELLED;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            this.subscription = SubscriptionHelper.CANCELLED;
            this.downstream.onComplete();
        }

        // Elements are ignored; only termination is forwarded downstream.
        @Override
        public final void onNext(T t) {
        }
    }

    public IgnoreElementsCompletable(Flowable<T> source) {
        this.source = source;
    }

    @Override
    protected final void subscribeActual(CompletableObserver subscriber) {
        this.source.subscribe(new IgnoreElementsSubscriber(subscriber));
    }

    @Override
    public final Flowable<T> fuseToFlowable() {
        Flowable flowable = new FlowableIgnoreElements<>(this.source);
        return RxJavaPlugins.onAssembly(flowable);
    }
}
