/*
 * Generic one-method check that accepts or rejects a single item of type T.
 */
package o;

public interface ItemPredicate<T> {
    boolean test(T t);
}
