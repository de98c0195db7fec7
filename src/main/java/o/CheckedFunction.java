/*
 * A function whose apply step may throw any checked Exception to its caller.
 */
package o;

public interface CheckedFunction<T, R> {
    R apply(T input) throws Exception;
}
