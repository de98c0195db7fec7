/*
 * Single-method interface whose write accepts a getKeyType observer of T or any supertype.
 */
package o;

public interface hasGenericTypes<T> {
    void write(getKeyType<? super T> observer);
}
