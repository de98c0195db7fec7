/*
 * Passes items from a source through until the predicate first returns true, emits that item as
 * well, then cancels the source and completes. TakeWhileSubscriber sits between source and
 * downstream: it forwards each item before testing it. Its done flag stops later items, errors and
 * completions once the stream has ended. Requests and cancellation from downstream go straight to
 * the upstream subscription.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class setCurrentLength<T> extends asBitmask<T, T> {
    private releaseBuffers<? super T> predicate;

    public setCurrentLength(Name3<T> name3, releaseBuffers<? super T> predicate) {
        super(name3);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(_assertNotNull<? super T> asserNotNull) {
        this.read_3.subscribe(new TakeWhileSubscriber<>(asserNotNull, this.predicate));
    }

    static final class TakeWhileSubscriber<T> implements getContentType<T>, findModules {
        private findModules upstream;
        private boolean done;
        private _assertNotNull<? super T> downstream;
        private releaseBuffers<? super T> predicate;

        TakeWhileSubscriber(_assertNotNull<? super T> asserNotNull, releaseBuffers<? super T> predicate) {
            this.downstream = asserNotNull;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(findModules findmodules) {
            // Only when the helper's check passes is the subscription stored and downstream
            // subscribed.
            if (SubscriptionHelper.IconCompatParcelizer(this.upstream, findmodules)) {
                this.upstream = findmodules;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                // Emitted before the test, so the matching item still reaches downstream; e.g.
                // items 1, 2, 3 with a predicate of x == 2 give 1, 2, then completion.
                this.downstream.onNext(t);
                try {
                    if (!this.predicate.test(t)) {
                        return;
                    }
                } catch (Throwable th) {
                    // A throwing predicate cancels upstream and ends the stream with that error
                    // instead of completing.
                    MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th);
                    this.upstream.w_();
                    onError(th);
                    return;
                }
                // Predicate matched: stop upstream and complete after emitting this item.
                this.done = true;
                this.upstream.w_();
                this.downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (!this.done) {
                this.done = true;
                this.downstream.onError(th);
                return;
            }
            // Once the stream has ended, a late error goes to the global RxJava handler rather
            // than downstream.
            RxJavaPlugins.onError(th);
        }

        @Override
        public final void onComplete() {
            // Ignored once done, so a completion arriving after the predicate matched is not
            // delivered a second time.
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public final void RemoteActionCompatParcelizer(long j) {
            this.upstream.RemoteActionCompatParcelizer(j);
        }

        @Override
        public final void w_() {
            this.upstream.w_();
        }
    }
}
