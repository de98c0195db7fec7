/*
 * Single-method source that accepts an observer of T or of any supertype of T.
 */
package o;

public interface getType<T> {
   void IconCompatParcelizer(isMapLikeType<? super T> observer);
}
