package o;

/**
 * Predicate over T; test returns true when t matches.
 */
public interface startActivityFromFragment<T> {
    boolean test(T t);
}
