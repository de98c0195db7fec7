package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class throwInternal<T> extends containedTypeCount<T>
{
    private Callable<? extends hasGenericTypes<? extends T>> supplier;
    
    public throwInternal(final Callable<? extends hasGenericTypes<? extends T>> supplier) {
        super();
        this.supplier = supplier;
    }
    
    /**
     * The supplier runs again for each subscriber. Any throwable from it or the following check
     * goes to that subscriber's error path.
     */
    public final void read(final getKeyType<? super T> getKeyType) {
        hasGenericTypes<? extends T> write;
        try {
            write = fromInitial.write(this.supplier.call(), "The maybeSupplier returned a null MaybeSource");
        }
        catch (Throwable t) {
            MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(t);
            EmptyDisposable.AudioAttributesCompatParcelizer(t, getKeyType);
            return;
        }
        // Reached only when the supplier succeeded.
        write.write(getKeyType);
    }
}
