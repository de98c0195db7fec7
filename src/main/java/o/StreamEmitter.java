package o;

import io.reactivex.Emitter;

/**
 * Extends RxJava's Emitter with one extra boolean query, read().
 */
public interface StreamEmitter<T> extends Emitter<T> {
    boolean read();
}
