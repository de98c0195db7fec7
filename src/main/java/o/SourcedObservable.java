package o;

import io.reactivex.Observable;

public abstract class SourcedObservable<T, U>
extends Observable<U> {
    public final SubscribableSource<T> RemoteActionCompatParcelizer_4;

    public SourcedObservable(SubscribableSource<T> source) {
        this.RemoteActionCompatParcelizer_4 = source;
    }
}
