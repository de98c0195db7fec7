/*
 * Contract with a disposal query, a no-argument callback and a callback that takes a Throwable.
 */
package o;

public interface CompletionEmitter {
    boolean isDisposed();

    void read();

    void write(Throwable error);
}
