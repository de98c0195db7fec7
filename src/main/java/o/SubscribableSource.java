/*
 * Declares one method that attaches an observer of this source's item type.
 */
package o;

public interface SubscribableSource<T> {
    void subscribe(StreamObserver<? super T> concrete);
}
