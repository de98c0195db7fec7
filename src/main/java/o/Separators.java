/*
 * Relays every item, error and completion from the source to the downstream subscriber unchanged
 * through a wrapping Subscriber. Once a terminal signal arrives, or w_ is called, the wrapper
 * swaps both its upstream and downstream references for EmptyComponent placeholders before
 * forwarding the signal, so it no longer holds the real chain.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EmptyComponent;

public final class Separators<T> extends asBitmask<T, T> {
    public Separators(Name3<T> source) {
        super(source);
    }

    public final void subscribeActual(_assertNotNull<? super T> subscriber) {
        this.read_3.subscribe(new Subscriber(subscriber));
    }

    static final class Subscriber<T> implements getContentType<T>, findModules {
        private _assertNotNull<? super T> downstream;
        private findModules upstream;

        Subscriber(_assertNotNull<? super T> downstream) {
            this.downstream = downstream;
        }

        public final void w_() {
            // The real upstream is kept in a local so w_ still reaches it after the field has been
            // replaced.
            findModules current = this.upstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.IconCompatParcelizer();
            current.w_();
        }

        /**
         * The count is forwarded unchanged to the upstream.
         */
        public final void RemoteActionCompatParcelizer(long n) {
            this.upstream.RemoteActionCompatParcelizer(n);
        }

        public final void onSubscribe(findModules subscription) {
            // The subscription is stored, and this wrapper handed downstream, only when the helper
            // accepts it given the current upstream.
            if (SubscriptionHelper.IconCompatParcelizer(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        public final void onNext(T item) {
            this.downstream.onNext(item);
        }

        public final void onError(Throwable error) {
            // The real subscriber is read first so the error reaches it and not the placeholder
            // stored just below.
            _assertNotNull<? super T> actual = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.IconCompatParcelizer();
            actual.onError(error);
        }

        public final void onComplete() {
            // Same order as onError, which clears the references before completion is delivered.
            _assertNotNull<? super T> actual = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.IconCompatParcelizer();
            actual.onComplete();
        }
    }
}
