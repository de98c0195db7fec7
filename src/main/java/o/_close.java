/*
 * Pairs each upstream item with the next element of an Iterable through the zipper and emits the
 * results, ending as soon as either side runs out. subscribeActual prepares the iterator before
 * subscribing upstream. ZipIterator then pulls one element per upstream item and keeps a done flag
 * that turns later signals into no-ops.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.Iterator;

public final class _close<T, U, V> extends asBitmask<T, V> {
    private Iterable<U> otherIterable;
    private BufferRecycler<? super T, ? super U, ? extends V> zipper;

    public _close(Name3<T> source, Iterable<U> iterable, BufferRecycler<? super T, ? super U, ? extends V> zipper) {
        super(source);
        this.otherIterable = iterable;
        this.zipper = zipper;
    }

    /**
     * A failure while getting the iterator or from its first hasNext goes straight to the observer
     * as an error, and the source is never subscribed.
     */
    public final void subscribeActual(_assertNotNull<? super V> observer) {
        Iterator it;
        try {
            it = (Iterator) fromInitial.write(this.otherIterable.iterator(), "The iterator returned by other is null");
        } catch (Throwable th) {
            MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
            EmptySubscription.RemoteActionCompatParcelizer(th, observer);
            return;
        }
        boolean hasNext;
        try {
            hasNext = it.hasNext();
        } catch (Throwable th) {
            MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
            EmptySubscription.RemoteActionCompatParcelizer(th, observer);
            return;
        }
        // An empty Iterable completes the observer at once, without subscribing upstream.
        if (!hasNext) {
            EmptySubscription.read(observer);
            return;
        }
        read_3.subscribe(new ZipIterator(observer, it, this.zipper));
    }

    static final class ZipIterator<T, U, V> implements getContentType<T>, findModules {
        /**
         * Set on the first error or completion from either side; after that, onNext and onComplete
         * are ignored and onError goes to RxJavaPlugins.
         */
        private boolean done;
        private _assertNotNull<? super V> downstream;
        private Iterator<U> iterator;
        private BufferRecycler<? super T, ? super U, ? extends V> zipper;
        private findModules upstream;

        ZipIterator(_assertNotNull<? super V> observer, Iterator<U> it, BufferRecycler<? super T, ? super U, ? extends V> zipper) {
            this.downstream = observer;
            this.iterator = it;
            this.zipper = zipper;
        }

        public final void onSubscribe(findModules subscription) {
            // The new subscription is stored, and this object handed downstream, only when
            // SubscriptionHelper.IconCompatParcelizer accepts it.
            if (SubscriptionHelper.IconCompatParcelizer(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            Object next;
            try {
                next = fromInitial.write(this.iterator.next(), "The iterator returned a null value");
            } catch (Throwable th) {
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                // Each failure path marks done, calls w_ on upstream and reports the error, so no
                // pair is emitted after it.
                this.done = true;
                this.upstream.w_();
                this.downstream.onError(th);
                return;
            }
            Object zipped;
            try {
                zipped = fromInitial.write(this.zipper.apply(t, (U) next), "The zipper function returned a null value");
            } catch (Throwable th) {
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                this.done = true;
                this.upstream.w_();
                this.downstream.onError(th);
                return;
            }
            // Emitting before the hasNext check lets the last pair through: source 1,2,3 with
            // iterable [a, b] emits zip(1,a) and zip(2,b) and then completes, and 3 would be
            // ignored if it arrived.
            this.downstream.onNext((V) zipped);
            boolean hasNext;
            try {
                hasNext = this.iterator.hasNext();
            } catch (Throwable th) {
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                this.done = true;
                this.upstream.w_();
                this.downstream.onError(th);
                return;
            }
            if (!hasNext) {
                this.done = true;
                this.upstream.w_();
                this.downstream.onComplete();
            }
        }

        public final void onError(Throwable th) {
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        /**
         * Request amounts pass straight to upstream, since each upstream item yields at most one
         * output.
         */
        public final void RemoteActionCompatParcelizer(long j) {
            this.upstream.RemoteActionCompatParcelizer(j);
        }

        public final void w_() {
            this.upstream.w_();
        }
    }
}
