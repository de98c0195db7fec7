package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.flowable.FlowableAll;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Emits true when every item passes the predicate, including an empty source, and false at the
 * first failing item.
 */
public final class JsonGeneratorDelegate<T> extends isFinal<Boolean> implements appendTwoBytes<Boolean> {
    private releaseBuffers<? super T> predicate;
    private Name3<T> source;

    public JsonGeneratorDelegate(Name3<T> source, releaseBuffers<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void RemoteActionCompatParcelizer(isMapLikeType<? super Boolean> observer) {
        this.source.subscribe(new AllSubscriber<T>(observer, this.predicate));
    }

    @Override
    public final Name3<Boolean> RemoteActionCompatParcelizer() {
        // The Flowable form goes through the assembly hook when one is set.
        Name3 flowableAll = new FlowableAll<>(this.source, this.predicate);
        charBufferLength assemblyHook = ParcelableVolumeInfo.AudioAttributesImplApi26Parcelizer;
        return assemblyHook != null ? (Name3) ParcelableVolumeInfo.read(assemblyHook, flowableAll) : flowableAll;
    }

    static final class AllSubscriber<T> implements getContentType<T>, Disposable {
        private boolean done;
        private releaseBuffers<? super T> predicate;
        private isMapLikeType<? super Boolean> observer;
        private findModules subscription;

        @Override
        public final boolean isDisposed() {
            // Disposed exactly when the subscription has been replaced by the CANCELLED marker.
            return this.subscription == SubscriptionHelper.CANCELLED;
        }

        AllSubscriber(isMapLikeType<? super Boolean> observer, releaseBuffers<? super T> predicate) {
            this.observer = observer;
            this.predicate = predicate;
        }

        @Override
        public final void dispose() {
            this.subscription.w_();
            this.subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onSubscribe(findModules upstream) {
            // Proceeds only if the helper accepts this upstream, then requests everything, since a
            // true answer needs every item.
            if (SubscriptionHelper.IconCompatParcelizer(this.subscription, upstream)) {
                this.subscription = upstream;
                this.observer.onSubscribe(this);
                upstream.RemoteActionCompatParcelizer(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            // After the result is decided, later items are ignored.
            if (!this.done) {
                boolean z;
                try {
                    z = this.predicate.test(t);
                } catch (Throwable th) {
                    // Upstream is cancelled before the error is reported, so no further items
                    // arrive.
                    MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                    this.subscription.w_();
                    this.subscription = SubscriptionHelper.CANCELLED;
                    onError(th);
                    return;
                }
                // The first failing item decides: cancel upstream and emit false once.
                if (!z) {
                    this.done = true;
                    this.subscription.w_();
                    this.subscription = SubscriptionHelper.CANCELLED;
                    this.observer.onSuccess(Boolean.FALSE);
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // A late error goes to the global handler, so the observer gets only one terminal
            // signal.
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
            // Completing without a failing item means true.
            if (!this.done) {
                this.done = true;
                this.subscription = SubscriptionHelper.CANCELLED;
                this.observer.onSuccess(Boolean.TRUE);
            }
        }
    }
}
