package o;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class ConnectableObservableBase<T> extends Observable<T>
{
    /**
     * Takes an observer of Disposable values, not of T.
     */
    public abstract void connect(final Consumer<? super Disposable> observer);
}
