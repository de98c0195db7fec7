package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

public final class hasRequiredMarker<T> extends isFinal<T> {
    private getType<T> source;
    private WritableTypeId id;

    public hasRequiredMarker(getType<T> source, WritableTypeId id) {
        this.source = source;
        this.id = id;
    }

    public final void RemoteActionCompatParcelizer(isMapLikeType<? super T> s) {
        this.source.IconCompatParcelizer(new ObserverWrapper(s, this.id));
    }

    /**
     * Runs id once after forwarding either terminal signal to downstream.
     */
    static final class ObserverWrapper<T> implements isMapLikeType<T>, Disposable {
        private Disposable upstream;
        private isMapLikeType<? super T> downstream;
        private WritableTypeId id;

        ObserverWrapper(isMapLikeType<? super T> downstream, WritableTypeId id) {
            this.downstream = downstream;
            this.id = id;
        }

        public final void onSubscribe(Disposable d) {
            // Only when the check passes is d stored and downstream handed this wrapper, so
            // dispose reaches d.
            if (DisposableHelper.write(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        public final void onSuccess(T value) {
            // Downstream is signalled first. A throw from id cannot reach it any more, so the
            // throw goes to ParcelableVolumeInfo.read instead.
            this.downstream.onSuccess(value);
            try {
                this.id.run();
            } catch (Throwable e) {
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(e);
                RxJavaPlugins.onError(e);
            }
        }

        public final void onError(Throwable e) {
            // Same order as onSuccess: error first, then id, which runs on both paths.
            this.downstream.onError(e);
            try {
                this.id.run();
            } catch (Throwable ex) {
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        /**
         * Requires onSubscribe to have run first, because upstream is null until then.
         */
        public final void dispose() {
            this.upstream.dispose();
        }

        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
