/*
 * Defers building a MaybeSource until subscription, so each subscriber calls the supplier again
 * and is subscribed directly to the source it returns.
 */
package o;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

public final class MaybeDefer<T> extends Maybe<T>
{
    private Callable<? extends MaybeSource<? extends T>> supplier;
    
    public MaybeDefer(final Callable<? extends MaybeSource<? extends T>> supplier) {
        super();
        this.supplier = supplier;
    }
    
    protected final void subscribeActual(final MaybeObserver<? super T> observer) {
        MaybeSource<? extends T> source;
        try {
            // A null result becomes a NullPointerException with this message, handled by the catch
            // below.
            source = ObjectHelper.requireNonNull(this.supplier.call(), "The maybeSupplier returned a null MaybeSource");
        }
        catch (Throwable t) {
            // Fatal errors are rethrown; any other error reaches the observer through onSubscribe
            // then onError, and no source is subscribed.
            Exceptions.throwIfFatal(t);
            EmptyDisposable.error(t, observer);
            return;
        }
        source.subscribe(observer);
    }
}
