/*
 * Callback taking a single value and returning nothing.
 */
package o;

public interface ValueConsumer<T> {
    void accept(T t);
}
