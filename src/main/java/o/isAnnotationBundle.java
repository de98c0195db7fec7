/*
 * Wraps a source so that each success value is first passed to a stored action before it reaches
 * the downstream observer. Subscribing hands the source a fresh inner observer tied to that
 * downstream, and subscription and error signals pass straight through it unchanged.
 */
package o;

import io.reactivex.disposables.Disposable;

public final class isAnnotationBundle<T> extends isFinal<T> {
    private getType<T> source;
    final calloc<? super T> onSuccessAction;

    public isAnnotationBundle(getType<T> get, calloc<? super T> calloc2) {
        this.source = get;
        this.onSuccessAction = calloc2;
    }

    @Override // o.isFinal
    public final void RemoteActionCompatParcelizer(isMapLikeType<? super T> get) {
        this.source.IconCompatParcelizer(new DoOnSuccessObserver(get));
    }

    final class DoOnSuccessObserver implements isMapLikeType<T> {
        private isAnnotationBundle outer;
        private isMapLikeType<? super T> downstream;

        DoOnSuccessObserver(isMapLikeType<? super T> get) {
            this.outer = isAnnotationBundle.this;
            this.downstream = get;
        }

        @Override // o.isMapLikeType
        public final void onSubscribe(Disposable throwable) {
            this.downstream.onSubscribe(throwable);
        }

        @Override // o.isMapLikeType
        public final void onSuccess(T t) {
            try {
                // If the action throws, the error goes downstream instead and the value is never
                // delivered, so downstream gets exactly one of onError or onSuccess for this
                // value.
                this.outer.onSuccessAction.accept(t);
            } catch (Throwable th) {
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onSuccess(t);
        }

        @Override // o.isMapLikeType
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }
}
