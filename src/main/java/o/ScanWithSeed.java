package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Scan with a seed and use that as the first value
 *
 * @param <T> the input value type
 * @param <R> the output and accumulator type
 */
public final class ScanWithSeed<T, R> extends isFinal<R> {
    private final _configAndWriteValue<T> source;

    private final Callable<R> seedSupplier;

    private final BufferRecycler<R, ? super T, R> accumulator;

    public ScanWithSeed(_configAndWriteValue<T> source, Callable<R> seedSupplier,
                        BufferRecycler<R, ? super T, R> accumulator) {
        this.source = source;
        this.seedSupplier = seedSupplier;
        this.accumulator = accumulator;
    }

    @Override
    public void RemoteActionCompatParcelizer(isMapLikeType<? super R> s) {
        R r;

        // The seed is requested per subscription, so each subscriber starts from its own
        // accumulator value.
        try {
            // A null seed is turned into an error with this message.
            r = fromInitial.write(seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable e) {
            MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(e);
            // On seed failure the subscriber gets the error and source is never subscribed.
            EmptyDisposable.RemoteActionCompatParcelizer(e, s);
            return;
        }

        // The seed is the initial accumulator value.
        source.subscribe(new getBufferWithoutReset.IconCompatParcelizer<>(
                s, accumulator, r
        ));
    }
}
