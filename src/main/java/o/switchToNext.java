/*
 * Maps each item of source through mapper to an inner source and relays the inner results to the
 * subscriber, using RxJava's eager concat-map subscriber. Up to maxConcurrency inner sources run
 * at once with the given prefetch, results keep source order, and errorMode decides whether errors
 * end the stream at once or are delayed.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableConcatMapEager;
import io.reactivex.internal.util.ErrorMode;

public final class switchToNext<T, R> extends Name3<R>
{
    private _configAndWriteValue<T> source;
    private CheckedFunction<? super T, ? extends _configAndWriteValue<? extends R>> mapper;
    private int maxConcurrency;
    private int prefetch;
    private ErrorMode errorMode;
    
    public switchToNext(final _configAndWriteValue<T> source, final CheckedFunction<? super T, ? extends _configAndWriteValue<? extends R>> mapper, final int maxConcurrency, final int prefetch, final ErrorMode errorMode) {
        super();
        this.source = source;
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
        this.errorMode = errorMode;
    }
    
    public final void subscribeActual(final _assertNotNull<? super R> s) {
        this.source.subscribe(new FlowableConcatMapEager.ConcatMapEagerDelayErrorSubscriber<>(s, this.mapper, this.maxConcurrency, this.prefetch, this.errorMode));
    }
}
