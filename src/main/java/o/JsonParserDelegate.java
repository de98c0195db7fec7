/*
 * Splits upstream items into consecutive collections, one per boundary publisher. A boundary
 * closes its window with its first item or on completion. Subscribing wraps the downstream in
 * getMember and subscribes a BufferBoundarySubscriber to read_3. That subscriber keeps the open
 * buffer under its own lock and the current BoundarySubscriber in other. next() swaps in a fresh
 * buffer and boundary and hands the old buffer to write. When upstream completes, the last buffer
 * goes into AudioAttributesImplApi21Parcelizer and
 * MediaBrowserCompat$CustomActionResultReceiver.write runs. w_ calls w_ on the upstream and
 * disposes the boundary.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects upstream items into a buffer and emits it each time the boundary publisher signals.
 */
public final class JsonParserDelegate<T, U extends Collection<? super T>, B> extends asBitmask<T, U> {
    /**
     * Called at subscribe and again on every boundary signal; fromInitial.write rejects a null
     * result with the given message.
     */
    private Callable<? extends _configAndWriteValue<B>> boundary;
    /**
     * Called once per window so each emitted collection is a separate instance.
     */
    private Callable<U> bufferSupplier;

    public JsonParserDelegate(Name3<T> source, Callable<? extends _configAndWriteValue<B>> callable, Callable<U> callable2) {
        super(source);
        this.boundary = callable;
        this.bufferSupplier = callable2;
    }

    public final void subscribeActual(_assertNotNull<? super U> subscriber) {
        this.read_3.subscribe(new BufferBoundarySubscriber(new getMember<>(subscriber), this.bufferSupplier, this.boundary));
    }

    /**
     * One-shot: only the first onNext or onComplete reaches parent.next, guarded by done.
     */
    static final class BoundarySubscriber<T, U extends Collection<? super T>, B> extends isVirtual<B> {
        private boolean done;
        private BufferBoundarySubscriber<T, U, B> parent;

        BoundarySubscriber(BufferBoundarySubscriber<T, U, B> bufferBoundarySubscriber) {
            this.parent = bufferBoundarySubscriber;
        }

        public final void onNext(B b) {
            if (!this.done) {
                this.done = true;
                // Cancelled before next() so this boundary stops; next installs a replacement,
                // e.g. a boundary emitting 1, 2, 3 closes one window at 1 only.
                cancel();
                this.parent.next();
            }
        }

        public final void onError(Throwable th) {
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            // A boundary error goes through the parent's onError, which calls w_ before erroring
            // downstream.
            this.parent.onError(th);
        }

        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                // A boundary that completes without an item still closes the current window.
                this.parent.next();
            }
        }
    }

    static final class BufferBoundarySubscriber<T, U extends Collection<? super T>, B> extends findBackReferences implements findModules, Disposable {
        /**
         * Guarded by synchronized(this); null after onComplete has taken it, which makes onNext
         * and next drop their work.
         */
        private U buffer;
        private findModules upstream;
        /**
         * Holds the live BoundarySubscriber; next only proceeds when
         * DisposableHelper.IconCompatParcelizer accepts the replacement.
         */
        private AtomicReference<Disposable> other = new AtomicReference<>();
        private Callable<U> bufferSupplier;
        private Callable<? extends _configAndWriteValue<B>> boundary;

        // Emits a completed buffer downstream.
        public final boolean read(_assertNotNull subscriber, Object obj) {
            // obj is the buffer passed to write in next; the subscriber argument is unused and
            // true is returned.
            Collection collection = (Collection) obj;
            ((_assertNotNull) this.MediaBrowserCompat$ItemReceiver).onNext(collection);
            return true;
        }

        BufferBoundarySubscriber(_assertNotNull<? super U> subscriber, Callable<U> callable, Callable<? extends _configAndWriteValue<B>> callable2) {
            // The downstream and a new MpscLinkedQueue go to findBackReferences.
            super(subscriber, new MpscLinkedQueue());
            this.bufferSupplier = callable;
            this.boundary = callable2;
        }

        public final void onSubscribe(findModules subscription) {
            // Returns early when SubscriptionHelper.IconCompatParcelizer rejects the new
            // subscription.
            if (!SubscriptionHelper.IconCompatParcelizer(this.upstream, subscription)) {
                return;
            }
            this.upstream = subscription;
            _assertNotNull<? super U> subscriber = this.MediaBrowserCompat$ItemReceiver;
            Collection collection;
            try {
                // First buffer is made before the downstream is told anything; on failure read is
                // set, w_ is called on the upstream and the error goes out through
                // EmptySubscription.
                collection = fromInitial.write(this.bufferSupplier.call(), "The buffer supplied is null");
            } catch (Throwable th) {
                o.MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                this.read = true;
                subscription.w_();
                EmptySubscription.RemoteActionCompatParcelizer(th, subscriber);
                return;
            }
            this.buffer = (U) collection;
            _configAndWriteValue publisher;
            try {
                publisher = fromInitial.write(this.boundary.call(), "The boundary publisher supplied is null");
            } catch (Throwable th2) {
                o.MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th2);
                this.read = true;
                subscription.w_();
                EmptySubscription.RemoteActionCompatParcelizer(th2, subscriber);
                return;
            }
            BoundarySubscriber<T, U, B> boundarySubscriber = new BoundarySubscriber<>(this);
            // Stored before downstream.onSubscribe so a cancel inside that call can dispose it
            // through other.
            this.other.set(boundarySubscriber);
            subscriber.onSubscribe(this);
            // read is set by w_, so a downstream that cancelled inside onSubscribe gets neither a
            // request nor a boundary subscription.
            if (!this.read) {
                // Upstream is unbounded since items only pile into the buffer; downstream demand
                // arrives through RemoteActionCompatParcelizer(long).
                subscription.RemoteActionCompatParcelizer(Long.MAX_VALUE);
                publisher.subscribe(boundarySubscriber);
            }
        }

        public final void onNext(Object t) {
            // Locked because next() may swap the buffer from the boundary's thread at the same
            // time.
            synchronized (this) {
                U collection = this.buffer;
                if (collection == null) {
                    return;
                }
                collection.add((T) t);
            }
        }

        public final void onError(Throwable th) {
            // w_ runs first so the upstream and boundary stop before the error is forwarded.
            w_();
            this.MediaBrowserCompat$ItemReceiver.onError(th);
        }

        public final void onComplete() {
            Collection collection;
            synchronized (this) {
                collection = this.buffer;
                if (collection == null) {
                    return;
                }
                // Cleared under the lock so a racing next() finds null and cannot emit the same
                // buffer again.
                this.buffer = null;
            }
            ((getCurrentSegmentLength) this.AudioAttributesImplApi21Parcelizer).RemoteActionCompatParcelizer((Object) collection);
            this.AudioAttributesImplBaseParcelizer = true;
            // Only the caller that moves MediaMetadataCompat off zero runs write; callers that
            // find it non-zero only increment it.
            if (this.MediaMetadataCompat.getAndIncrement() == 0) {
                o.MediaBrowserCompat$CustomActionResultReceiver.write(this.AudioAttributesImplApi21Parcelizer, this.MediaBrowserCompat$ItemReceiver, false, this, this);
            }
        }

        public final void w_() {
            // read makes repeat calls a no-op, so the upstream and boundary are stopped only once.
            if (!this.read) {
                this.read = true;
                this.upstream.w_();
                DisposableHelper.write(this.other);
                if (this.MediaMetadataCompat.getAndIncrement() == 0) {
                    this.AudioAttributesImplApi21Parcelizer.write();
                }
            }
        }

        // Swaps in a fresh buffer and boundary, then emits the previous buffer.
        final void next() {
            Collection collection;
            // New buffer and boundary are built before any swap, so a failure leaves the old
            // buffer in place while the error is sent.
            try {
                collection = fromInitial.write(this.bufferSupplier.call(), "The buffer supplied is null");
            } catch (Throwable th2) {
                o.MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th2);
                w_();
                this.MediaBrowserCompat$ItemReceiver.onError(th2);
                return;
            }
            _configAndWriteValue publisher;
            try {
                publisher = fromInitial.write(this.boundary.call(), "The boundary publisher supplied is null");
            } catch (Throwable th) {
                o.MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                this.read = true;
                this.upstream.w_();
                this.MediaBrowserCompat$ItemReceiver.onError(th);
                return;
            }
            BoundarySubscriber<T, U, B> boundarySubscriber = new BoundarySubscriber<>(this);
            if (DisposableHelper.IconCompatParcelizer(this.other, boundarySubscriber)) {
                Collection collection2;
                synchronized (this) {
                    collection2 = this.buffer;
                    // A null buffer means upstream already completed and took the last window; the
                    // new buffer is dropped and the new boundary is never subscribed.
                    if (collection2 == null) {
                        return;
                    }
                    this.buffer = (U) collection;
                }
                // New boundary subscribed before the old buffer leaves, e.g. items a and b then a
                // boundary signal emit [a, b], and item c lands in the fresh buffer.
                publisher.subscribe(boundarySubscriber);
                write((U) collection2, this);
            }
        }

        public final void dispose() {
            this.upstream.w_();
            DisposableHelper.write(this.other);
        }

        public final boolean isDisposed() {
            // Reads only the boundary reference, which DisposableHelper.write sets when disposed.
            return this.other.get() == DisposableHelper.DISPOSED;
        }

        public final void RemoteActionCompatParcelizer(long j) {
            // Requests accepted by SubscriptionHelper.IconCompatParcelizer are passed with the
            // MediaBrowserCompat$CustomActionResultReceiver field to
            // MediaBrowserCompat$CustomActionResultReceiver.write.
            if (SubscriptionHelper.IconCompatParcelizer(j)) {
                o.MediaBrowserCompat$CustomActionResultReceiver.write(this.MediaBrowserCompat$CustomActionResultReceiver, j);
            }
        }
    }
}
