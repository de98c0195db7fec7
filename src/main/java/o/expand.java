package o;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Wraps a source so that only its completion or error reaches the subscriber.
 */
public final class expand<T> extends verifyInternalConsistency implements appendTwoBytes<T> {
    private Name3<T> source;

    static final class ExpandSubscriber<T> implements getContentType<T>, Disposable {
        private findModules subscription;
        private getEmptyName downstream;

        ExpandSubscriber(getEmptyName subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public final void dispose() {
            // Cancels upstream first; the sentinel assignment then makes isDisposed report true.
            this.subscription.w_();
            this.subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.subscription == SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onSubscribe(findModules subscription) {
            // Proceeds only when the helper accepts this subscription against the current one.
            if (SubscriptionHelper.IconCompatParcelizer(this.subscription, subscription)) {
                this.subscription = subscription;
                // Downstream gets this as its handle before anything is requested, so it can
                // dispose before elements flow.
                this.downstream.onSubscribe(this);
                // Unbounded request, since elements are dropped and need no flow control.
                subscription.RemoteActionCompatParcelizer(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onError(Throwable th) {
            // Marking as cancelled before forwarding makes isDisposed true once terminated.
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

    public expand(Name3<T> source) {
        this.source = source;
    }

    @Override
    public final void RemoteActionCompatParcelizer(getEmptyName subscriber) {
        this.source.subscribe(new ExpandSubscriber(subscriber));
    }

    @Override
    public final Name3<T> RemoteActionCompatParcelizer() {
        // The hook, when set, may replace the wrapped flowable that is returned.
        Name3 flowable = new contentsAsDecimal<>(this.source);
        charBufferLength hook = ParcelableVolumeInfo.AudioAttributesImplApi26Parcelizer;
        return hook != null ? (Name3) ParcelableVolumeInfo.read(hook, flowable) : flowable;
    }
}
