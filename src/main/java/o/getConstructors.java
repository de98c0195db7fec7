package o;

import io.reactivex.Observable;

public abstract class getConstructors<T> extends Observable<T>
{
    /**
     * Takes an observer of isThrowable values, not of T.
     */
    public abstract void AudioAttributesCompatParcelizer(final calloc<? super isThrowable> observer);
}
