package o;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

/**
 * Base of a Maybe operator that wraps one upstream source, kept in {@code source}.
 */
public abstract class UpstreamMaybe<T, R> extends Maybe<R> {
    protected final MaybeSource<T> source;

    protected UpstreamMaybe(MaybeSource<T> source) {
        this.source = source;
    }
}
