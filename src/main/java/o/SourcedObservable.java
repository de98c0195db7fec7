/*
 * An Observable of U built over an upstream source that emits T.
 */
package o;

import io.reactivex.Observable;

public abstract class SourcedObservable<T, U>
extends Observable<U> {
    public final SubscribableSource<T> source;

    public SourcedObservable(SubscribableSource<T> source) {
        this.source = source;
    }
}
