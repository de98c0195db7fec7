/*
 * Keeps the latest onNext value without counting down; onError clears it, stores the throwable,
 * then calls countDown.
 */
package o;

public final class BlockingValueObserver<T> extends BlockingLatchObserver<T> {
    @Override 
    public final void onNext(T t) {
        value = t;
    }
    @Override 
    public final void onError(Throwable th) {
        value = null;
        error = th;
        countDown();
    }
}
