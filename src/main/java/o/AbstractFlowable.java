package o;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

/**
 * Base of a Flowable operator that wraps one upstream source and subscribes to it from
 * subscribeActual.
 */
public abstract class AbstractFlowable<T, U> extends Flowable<U> {
    protected final Publisher<T> source;

    protected AbstractFlowable(Publisher<T> source) {
        this.source = source;
    }
}
