package o;

import io.reactivex.Observable;

public abstract class SourcedObservable<T, U>
extends Observable<U> {
    public final isContainerType<T> RemoteActionCompatParcelizer_4;

    public SourcedObservable(isContainerType<T> source) {
        this.RemoteActionCompatParcelizer_4 = source;
    }
}
