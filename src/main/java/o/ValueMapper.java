package o;

/**
 * Single-method mapping from one value to another, usable as a lambda target.
 */
public interface ValueMapper<T, R> {
    R apply(T t);
}
