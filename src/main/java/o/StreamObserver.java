/*
 * Declares callbacks for a subscription handle, each item, completion and errors.
 */
package o;

import io.reactivex.disposables.Disposable;

public interface StreamObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Disposable subscription);
}
