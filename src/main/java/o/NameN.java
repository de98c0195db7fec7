package o;

/**
 * Extends has with one extra boolean query, read().
 */
public interface NameN<T> extends has<T> {
    boolean read();
}
