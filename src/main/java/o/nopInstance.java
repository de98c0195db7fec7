package o;

import io.reactivex.Observable;

public abstract class nopInstance<T, U>
extends Observable<U> {
    public final isContainerType<T> RemoteActionCompatParcelizer_4;

    public nopInstance(isContainerType<T> source) {
        this.RemoteActionCompatParcelizer_4 = source;
    }
}
