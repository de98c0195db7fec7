/*
 * A shared singleton source that gives each subscriber the empty subscription and then never emits
 * an item, an error or completion.
 */
package o;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class expandCurrentSegment extends Name3<Object> {
    public static final Name3<Object> AudioAttributesCompatParcelizer = new expandCurrentSegment();

    private expandCurrentSegment() {
    }

    @Override
    public final void subscribeActual(_assertNotNull<? super Object> subscriber) {
        subscriber.onSubscribe(EmptySubscription.INSTANCE);
    }
}
