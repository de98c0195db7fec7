/*
 * Callback taking two values of separate types and returning nothing.
 */
package o;

public interface PairConsumer<T, U> {
    void accept(T t, U u);
}
