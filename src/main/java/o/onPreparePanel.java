package o;

/**
 * Two-argument callback with no result, usable as a lambda target.
 */
public interface onPreparePanel<T, U> {
    void read(T t, U u);
}
