/*
 * Functional interface that converts a T into a U.
 */
package o;

public interface Mapper<T, U> {
    U apply(T value);
}
