/*
 * Defers building a Single until subscription: each subscribe calls the supplier anew and
 * subscribes the observer to the SingleSource it returns, so every subscriber may get a different
 * source.
 */
package o;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

public final class DeferredSingle<T> extends Single<T> {
    private Callable<? extends SingleSource<? extends T>> singleSupplier;

    public DeferredSingle(Callable<? extends SingleSource<? extends T>> singleSupplier) {
        this.singleSupplier = singleSupplier;
    }

    protected final void subscribeActual(SingleObserver<? super T> observer) {
        SingleSource single;
        try {
            // A null return becomes a NullPointerException here and goes down the same error path
            // as a thrown exception, so the observer receives it through onError.
            single = ObjectHelper.requireNonNull(this.singleSupplier.call(), "The singleSupplier returned a null SingleSource");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }
        single.subscribe(observer);
    }
}
