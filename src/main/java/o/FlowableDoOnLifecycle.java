/*
 * Wraps a Publisher so that subscribing, requesting and cancelling each run a callback before the
 * call passes upstream. subscribeActual wraps each downstream Subscriber in a LifecycleSubscriber,
 * which sits between source and downstream as both subscriber and Subscription. Its subscription
 * field moves from null to the upstream Subscription and then to CANCELLED. That CANCELLED marker
 * decides whether terminal signals still reach downstream.
 */
package o;


import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.LongConsumer;
import org.reactivestreams.Publisher;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableDoOnLifecycle<T> extends AbstractFlowable<T, T> {
    private final Consumer<? super Subscription> onSubscribe;
    private final LongConsumer onRequest;
    private final Action onCancel;

    public FlowableDoOnLifecycle(Publisher<T> source, Consumer<? super Subscription> onSubscribe, LongConsumer onRequest, Action onCancel) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onRequest = onRequest;
        this.onCancel = onCancel;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        this.source.subscribe(new LifecycleSubscriber(subscriber, this.onSubscribe, this.onRequest, this.onCancel));
    }

    static final class LifecycleSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        private Subscription subscription;
        private Subscriber<? super T> downstream;
        private Consumer<? super Subscription> onSubscribe;
        private LongConsumer onRequest;
        private Action onCancel;

        LifecycleSubscriber(Subscriber<? super T> subscriber, Consumer<? super Subscription> onSubscribe, LongConsumer onRequest, Action onCancel) {
            this.downstream = subscriber;
            this.onSubscribe = onSubscribe;
            this.onRequest = onRequest;
            this.onCancel = onCancel;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            try {
                this.onSubscribe.accept(s);
            } catch (Throwable e) {
                // If the onSubscribe callback throws, upstream is cancelled and the field is
                // marked CANCELLED before downstream gets the error through an empty subscription.
                // As a result, a later onError from upstream goes to RxJavaPlugins and a later
                // onComplete is dropped.
                Exceptions.throwIfFatal(e);
                s.cancel();
                this.subscription = SubscriptionHelper.CANCELLED;
                EmptySubscription.error(e, this.downstream);
                return;
            }
            // validate refuses a second onSubscribe once subscription is already set. Downstream
            // receives this wrapper rather than the upstream Subscription, so its request and
            // cancel calls pass through the callbacks below.
            if (SubscriptionHelper.validate(this.subscription, s)) {
                this.subscription = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            // Once cancelled, errors are not forwarded downstream but handed to the global
            // RxJavaPlugins handler instead.
            if (this.subscription != SubscriptionHelper.CANCELLED) {
                this.downstream.onError(t);
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public final void onComplete() {
            // A completion that arrives after cancellation is silently dropped.
            if (this.subscription != SubscriptionHelper.CANCELLED) {
                this.downstream.onComplete();
            }
        }

        @Override
        public final void request(long n) {
            // A failing onRequest callback is only reported to RxJavaPlugins; the request for n
            // still reaches upstream afterwards.
            try {
                this.onRequest.accept(n);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
            // This relies on onSubscribe having stored an upstream Subscription. After cancel, the
            // request goes to the CANCELLED marker, whose request does nothing.
            this.subscription.request(n);
        }

        @Override
        public final void cancel() {
            Subscription s = this.subscription;
            // The field is swapped to CANCELLED before the callback runs, so a repeated cancel
            // skips both the callback and the upstream cancel.
            if (s != SubscriptionHelper.CANCELLED) {
                this.subscription = SubscriptionHelper.CANCELLED;
                try {
                    this.onCancel.run();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
                // Upstream is cancelled even when onCancel threw, because that error was only
                // reported.
                s.cancel();
            }
        }
    }
}
