/*
 * Subscribes a forwarding subscriber to the upstream held by the superclass in read_3. That
 * subscriber relays each onNext, onError and onComplete to the downstream unchanged. It is also
 * the object handed downstream, so downstream calls to RemoteActionCompatParcelizer(long) and w_()
 * go straight to the stored upstream.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class unshare<T> extends asBitmask<T, T> {

    public unshare(Name3<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(_assertNotNull<? super T> observer) {
        read_3.subscribe(new UnshareSubscriber(observer));
    }

    final static class UnshareSubscriber<T> implements getContentType<T>, findModules {
        private _assertNotNull<? super T> downstream;
        private findModules upstream;

        UnshareSubscriber(_assertNotNull<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void RemoteActionCompatParcelizer(long n) {
            upstream.RemoteActionCompatParcelizer(n);
        }

        @Override
        public final void w_() {
            upstream.w_();
        }

        @Override
        public final void onSubscribe(findModules s) {
            // Upstream is stored and downstream notified only when the helper accepts the new
            // subscription against the current one. Storing it first lets downstream call
            // RemoteActionCompatParcelizer from within onSubscribe.
            if (SubscriptionHelper.IconCompatParcelizer(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }
    }
}
