package o;

import io.reactivex.disposables.Disposable;

/**
 * Receives a subscription handle, values, and a completion or error signal.
 */
public interface isConcrete<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Disposable subscription);
}
