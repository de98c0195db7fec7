/*
 * Declares one subscribe method, which may throw, taking a typed argument.
 */
package o;

public interface isCollectionLikeType<T> {
    void subscribe(hasRawClass<T> get) throws Exception;
}
