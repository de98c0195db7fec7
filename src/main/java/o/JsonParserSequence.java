package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.flowable.FlowableAny;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Emits true on the first item matching the predicate. Emits false when the source completes
 * without a match, which includes an empty source.
 */
public final class JsonParserSequence<T> extends isFinal<Boolean> implements appendTwoBytes<Boolean> {
    private Name3<T> source;
    private releaseBuffers<? super T> predicate;

    public JsonParserSequence(Name3<T> flowable, releaseBuffers<? super T> predicate) {
        this.source = flowable;
        this.predicate = predicate;
    }

    public final void RemoteActionCompatParcelizer(isMapLikeType<? super Boolean> singleObserver) {
        this.source.subscribe(new AnySubscriber(singleObserver, this.predicate));
    }

    public final Name3<Boolean> RemoteActionCompatParcelizer() {
        Name3<Boolean> flowableAny = new FlowableAny(this.source, this.predicate);
        charBufferLength function = ParcelableVolumeInfo.AudioAttributesImplApi26Parcelizer;
        // The FlowableAny is passed through the hook only when one is installed.
        return function != null ? (Name3) ParcelableVolumeInfo.read(function, flowableAny) : flowableAny;
    }

    static final class AnySubscriber<T> implements getContentType<T>, Disposable {
        private boolean done;
        private isMapLikeType<? super Boolean> downstream;
        private releaseBuffers<? super T> predicate;
        private findModules upstream;

        AnySubscriber(isMapLikeType<? super Boolean> singleObserver, releaseBuffers<? super T> predicate) {
            this.downstream = singleObserver;
            this.predicate = predicate;
        }

        public final void onSubscribe(findModules subscription) {
            if (SubscriptionHelper.IconCompatParcelizer(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Requested unbounded because any item may be the match. The request is made only
                // after downstream has received onSubscribe.
                subscription.RemoteActionCompatParcelizer(Long.MAX_VALUE);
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
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                this.upstream.w_();
                this.upstream = SubscriptionHelper.CANCELLED;
                onError(th);
                return;
            }
            if (matched) {
                // Setting done keeps later items, and an onComplete that may still arrive, from
                // producing a second result.
                this.done = true;
                this.upstream.w_();
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onSuccess(Boolean.TRUE);
            }
        }

        public final void onError(Throwable th) {
            // Errors that arrive after a result has been delivered go to
            // ParcelableVolumeInfo.read.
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
                this.downstream.onSuccess(Boolean.FALSE);
            }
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
