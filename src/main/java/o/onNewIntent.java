package o;

/**
 * Single-method mapping from one value to another, usable as a lambda target.
 */
public interface onNewIntent<T, R> {
    R apply(T t);
}
