package o;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

public final class throwInternal<T> extends Maybe<T>
{
    private Callable<? extends MaybeSource<? extends T>> supplier;
    
    public throwInternal(final Callable<? extends MaybeSource<? extends T>> supplier) {
        super();
        this.supplier = supplier;
    }
    
    /**
     * The supplier runs again for each subscriber. Any throwable from it or the following check
     * goes to that subscriber's error path.
     */
    protected final void subscribeActual(final MaybeObserver<? super T> getKeyType) {
        MaybeSource<? extends T> write;
        try {
            write = ObjectHelper.requireNonNull(this.supplier.call(), "The maybeSupplier returned a null MaybeSource");
        }
        catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            EmptyDisposable.error(t, getKeyType);
            return;
        }
        // Reached only when the supplier succeeded.
        write.subscribe(getKeyType);
    }
}
