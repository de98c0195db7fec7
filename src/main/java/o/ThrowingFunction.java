/*
 * Maps an input to a ListeningFuture of the output, and may throw any checked Exception.
 */
package o;

@FunctionalInterface
public interface ThrowingFunction<I, O> {
    ListeningFuture<O> apply(I i) throws Exception;
}
