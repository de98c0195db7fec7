/*
 * Holds one fixed value, which may be null, and returns it unchanged from every read.
 */
package o;

public final class onNavigateToScreen<T> implements consumeTextFutureAndSetBlocking<T> {
    private final T value;

    static {
        new onNavigateToScreen<>(null);
    }

    public onNavigateToScreen(T t) {
        this.value = t;
    }

    @Override
    public final T read() {
        return this.value;
    }
}
