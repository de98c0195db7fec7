package o;

/**
 * The callback receives a NameN<T> and may throw any checked exception, which callers must handle.
 */
public interface OnSubscribe<T> {
    void subscribe(NameN<T> name) throws Exception;
}
