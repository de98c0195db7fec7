package o;

/**
 * Single-method callback taking one value, usable as a lambda target.
 */
public interface onPrepareOptionsPanel<T> {
    void accept(T t);
}
