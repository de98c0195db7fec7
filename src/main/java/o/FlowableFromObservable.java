/*
 * Adapts an RxJava Observable into a Name3 by subscribing a SubscriberAdapter that forwards each
 * item, error and completion to the _assertNotNull downstream. When the Observable delivers its
 * Disposable, the adapter passes itself downstream as the subscription; w_ disposes the upstream.
 */
package o;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

public final class FlowableFromObservable<T> extends Name3<T> {
    private final Observable<T> source;

    public FlowableFromObservable(final Observable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(final _assertNotNull<? super T> downstream) {
        this.source.subscribe(new SubscriberAdapter<T>(downstream));
    }

    private static final class SubscriberAdapter<T> implements StreamObserver<T>, findModules {
        private _assertNotNull<? super T> downstream;
        private Disposable disposable;

        SubscriberAdapter(final _assertNotNull<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(final Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public void onNext(final T reading) {
            this.downstream.onNext(reading);
        }

        @Override
        public void onSubscribe(final Disposable disposable) {
            // Kept so that a later call to w_ can dispose the Observable subscription.
            this.disposable = disposable;
            this.downstream.onSubscribe(this);
        }

        /**
         * Request amounts are ignored; items flow as fast as the Observable emits them.
         */
        @Override
        public void RemoteActionCompatParcelizer(final long n) {
        }

        @Override
        public void w_() {
            this.disposable.dispose();
        }
    }
}
