package o;

/**
 * The callback receives a StreamEmitter<T> and may throw any checked exception, which callers must handle.
 */
public interface OnSubscribe<T> {
    void subscribe(StreamEmitter<T> name) throws Exception;
}
