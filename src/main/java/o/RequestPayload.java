/*
 * Wraps a source so that a consumer sees each item on its way to the observer. subscribeActual
 * picks one of two wrappers by the observer's type and subscribes it to the stored source, read_3.
 * Both wrappers forward an item before calling the consumer. They call the consumer either from
 * onNext or from the pull method that returns the next queued item.
 */
package o;

public final class RequestPayload<T> extends asBitmask<T, T>
{
    private calloc<? super T> consumer;

    public RequestPayload(final Name3<T> source, final calloc<? super T> consumer) {
        super(source);
        this.consumer = consumer;
    }

    @Override
    public final void subscribeActual(final _assertNotNull<? super T> observer) {
        // Observers implementing appendThreeBytes get the wrapper that also supports read(T),
        // which returns the downstream's boolean answer.
        if (observer instanceof appendThreeBytes) {
            this.read_3.subscribe(new ConditionalSubscriber((appendThreeBytes)observer, this.consumer));
            return;
        }
        this.read_3.subscribe(new DoOnNextSubscriber(observer, this.consumer));
    }

    static final class ConditionalSubscriber<T> extends findAnySetterAccessor<T, T>
    {
        private calloc<? super T> consumer;

        ConditionalSubscriber(final appendThreeBytes<? super T> conditionalSubscriber, final calloc<? super T> consumer) {
            super(conditionalSubscriber);
            this.consumer = consumer;
        }

        @Override
        public final void onNext(final T t) {
            RemoteActionCompatParcelizer.onNext(t);
            // The consumer runs here only while this field is zero; otherwise it is left to the
            // pull method below.
            if (IconCompatParcelizer == 0) {
                try {
                    this.consumer.accept(t);
                }
                catch (Throwable t2) {
                    // A consumer failure goes to read(Throwable) after the item has already been
                    // forwarded.
                    read(t2);
                }
            }
        }

        @Override
        public final T AudioAttributesCompatParcelizer() throws Exception {
            // Unlike in onNext, a consumer exception here is not caught and reaches the caller; a
            // null result skips the consumer.
            final T poll = write.AudioAttributesCompatParcelizer();
            if (poll != null) {
                this.consumer.accept(poll);
            }
            return poll;
        }

        @Override
        public final int IconCompatParcelizer(final int n) {
            return AudioAttributesCompatParcelizer(n);
        }

        @Override
        public final boolean read(final T t) {
            // The consumer runs whether or not the downstream accepted the item, and that answer
            // is returned even if the consumer throws.
            final boolean tryOnNext = RemoteActionCompatParcelizer.read(t);
            try {
                this.consumer.accept(t);
            }
            catch (Throwable t2) {
                read(t2);
            }
            return tryOnNext;
        }
    }

    static final class DoOnNextSubscriber<T> extends BeanDescription<T, T>
    {
        private calloc<? super T> consumer;

        DoOnNextSubscriber(final _assertNotNull<? super T> _assertNotNull, final calloc<? super T> consumer) {
            super(_assertNotNull);
            this.consumer = consumer;
        }

        @Override
        public final void onNext(final T t) {
            // Once this flag is set, items reach neither the observer nor the consumer.
            if (RemoteActionCompatParcelizer) {
                return;
            }
            IconCompatParcelizer.onNext(t);
            if (write == 0) {
                try {
                    this.consumer.accept(t);
                }
                catch (Throwable onError) {
                    // The consumer's error is reported through this call after the item has been
                    // forwarded.
                    RemoteActionCompatParcelizer(onError);
                }
            }
        }

        @Override
        public final T AudioAttributesCompatParcelizer() throws Exception {
            final T poll = AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer();
            if (poll != null) {
                this.consumer.accept(poll);
            }
            return poll;
        }

        @Override
        public final int IconCompatParcelizer(final int n) {
            return read(n);
        }
    }
}
