package o;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.flowable.FlowableCount;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Counts the items a source emits and delivers the total as one Long when the source completes; an
 * empty source yields 0.
 */
public final class switchAndReturnNext<T> extends isFinal<Long> implements appendTwoBytes<Long> {
    private Name3<T> source;
    
    public switchAndReturnNext(final Name3<T> source) {
        this.source = source;
    }
    
    public final void RemoteActionCompatParcelizer(final isMapLikeType<? super Long> observer) {
        this.source.subscribe(new CountSubscriber(observer));
    }
    
    public final Name3<Long> RemoteActionCompatParcelizer() {
        final Name3 counted = new FlowableCount<>(this.source);
        final charBufferLength hook = ParcelableVolumeInfo.AudioAttributesImplApi26Parcelizer;
        // When the hook field is non-null the counting flowable is passed through it, otherwise it
        // is returned unchanged.
        return hook != null ? (Name3) ParcelableVolumeInfo.read(hook, counted) : counted;
    }
    
    static final class CountSubscriber implements getContentType<Object>, Disposable
    {
        private isMapLikeType<? super Long> downstream;
        private findModules upstream;
        private long count;
        
        CountSubscriber(final isMapLikeType<? super Long> actual) {
            super();
            this.downstream = actual;
        }
        
        public final void onSubscribe(final findModules s) {
            // Proceeds only when the check accepts the new subscription against the current one.
            if (SubscriptionHelper.IconCompatParcelizer(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe((Disposable)this);
                // Requests without limit, because every item must arrive for the count to be
                // right.
                s.RemoteActionCompatParcelizer(Long.MAX_VALUE);
            }
        }
    
        public final void onNext(final Object t) {
            // Item values are ignored; only their number matters.
            ++this.count;
        }
    
        public final void onError(final Throwable t) {
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(t);
        }
    
        public final void onComplete() {
            // Marked cancelled before emitting, so isDisposed is already true when the count
            // arrives.
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onSuccess(this.count);
        }
    
        public final void dispose() {
            this.upstream.w_();
            this.upstream = SubscriptionHelper.CANCELLED;
        }
    
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
