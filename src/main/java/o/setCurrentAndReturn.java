/*
 * Lets a subscriber receive at most the first item of a source: subscribeActual subscribes the
 * source through RxJava's TakeSubscriber with a limit of one.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableTake;

public final class setCurrentAndReturn<T> extends Name3<T> {
    private _configAndWriteValue<T> source2;
    private long count;

    public setCurrentAndReturn(_configAndWriteValue<T> source) {
        this.source2 = source;
        // Set only here, so the take limit stays one.
        this.count = 1L;
    }

    @Override
    public final void subscribeActual(_assertNotNull<? super T> asserNotNull) {
        this.source2.subscribe(new FlowableTake.TakeSubscriber<>(asserNotNull, this.count));
    }
}
