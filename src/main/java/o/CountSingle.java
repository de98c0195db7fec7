/*
 * Counts the items a Flowable emits and delivers the total as a Single<Long>. Subscribing wraps
 * the observer in CountSubscriber, which requests every item, adds one per item and reports the
 * count on completion or passes an error on. fuseToFlowable offers the same count as a Flowable
 * built on RxJava's FlowableCount.
 */
package o;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Flowable;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.operators.flowable.FlowableCount;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class CountSingle<T> extends Single<Long> implements FuseToFlowable<Long> {
    private Flowable<T> source;
    
    public CountSingle(final Flowable<T> source) {
        this.source = source;
    }
    
    protected final void subscribeActual(final SingleObserver<? super Long> observer) {
        this.source.subscribe(new CountSubscriber(observer));
    }
    
    public final Flowable<Long> fuseToFlowable() {
        final Flowable counted = new FlowableCount<>(this.source);
        return RxJavaPlugins.onAssembly(counted);
    }
    
    static final class CountSubscriber implements FlowableSubscriber<Object>, Disposable
    {
        private SingleObserver<? super Long> downstream;
        private Subscription upstream;
        private long count;
        
        CountSubscriber(final SingleObserver<? super Long> actual) {
            super();
            this.downstream = actual;
        }
        
        public final void onSubscribe(final Subscription s) {
            // validate rejects a second subscription when one is already set, so the counter stays
            // tied to one upstream.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Downstream gets the disposable before any request, so it can dispose early; the
                // request is unbounded because every item must be seen to be counted.
                s.request(Long.MAX_VALUE);
            }
        }
    
        public final void onNext(final Object t) {
            ++this.count;
        }
    
        public final void onError(final Throwable t) {
            // Setting CANCELLED after termination makes isDisposed report true.
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(t);
        }
    
        public final void onComplete() {
            this.upstream = SubscriptionHelper.CANCELLED;
            // An empty source yields 0; three onNext calls followed by completion yield 3.
            this.downstream.onSuccess(this.count);
        }
    
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }
    
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
