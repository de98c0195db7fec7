/*
 * Adds to getContentType a boolean read test on a T value.
 */
package o;

public interface appendThreeBytes<T> extends getContentType<T> {
   boolean read(T value);
}
