/*
 * Wraps an iterator, or an iterable read lazily, as a closable source whose elements are pulled
 * once by forEach or toList. close runs an optional cleanup callback at most once.
 */
package o;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class IterableStream<T> implements Closeable {
    /**
     * Null when built through of(), in which case close does nothing.
     */
    public final StreamSettings.CloseHandler closeHandler;
    public final Iterator<? extends T> iterator;

    private IterableStream(Iterable<? extends T> iterable) {
        this(null, new LazyIterator(iterable));
    }

    public static <T> IterableStream<T> of(Iterable<? extends T> iterable) {
        Objects.requireNonNull(iterable);
        return new IterableStream<>(iterable);
    }

    public IterableStream(StreamSettings.CloseHandler cleanup, Iterator<? extends T> it) {
        this.closeHandler = cleanup;
        this.iterator = it;
    }

    /**
     * Drains the shared iterator, so a later call to this or toList() gets no elements.
     */
    public final void forEach(ValueConsumer<? super T> action) {
        while (this.iterator.hasNext()) {
            action.accept(this.iterator.next());
        }
    }

    /**
     * Collects only the elements not yet consumed and leaves the iterator exhausted, so it returns
     * an empty list after an earlier drain.
     */
    public final List<T> toList() {
        ArrayList arrayList = new ArrayList();
        while (this.iterator.hasNext()) {
            arrayList.add(this.iterator.next());
        }
        return arrayList;
    }

    public void close() {
        StreamSettings.CloseHandler cleanup = this.closeHandler;
        if (cleanup != null && cleanup.onClose != null) {
            this.closeHandler.onClose.run();
            // Clearing the callback makes repeated close calls no-ops.
            this.closeHandler.onClose = null;
        }
    }
}
