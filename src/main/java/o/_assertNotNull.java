/*
 * Observer callbacks for a subscription handle, T items, an error and completion.
 */
package o;

public interface _assertNotNull<T> {
    public void onSubscribe(findModules s);
    public void onNext(T item);
    public void onError(Throwable error);
    public void onComplete();
}
