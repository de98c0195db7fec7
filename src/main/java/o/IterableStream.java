package o;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class IterableStream<T> implements Closeable {
    public final StreamSettings.IconCompatParcelizer RemoteActionCompatParcelizer;
    public final Iterator<? extends T> read;

    private IterableStream(Iterable<? extends T> iterable) {
        this(null, new LazyIterator(iterable));
    }

    public static <T> IterableStream<T> write(Iterable<? extends T> iterable) {
        // A null iterable fails here, not later during iteration.
        Objects.requireNonNull(iterable);
        return new IterableStream<>(iterable);
    }

    public IterableStream(StreamSettings.IconCompatParcelizer cleanup, Iterator<? extends T> it) {
        this.RemoteActionCompatParcelizer = cleanup;
        this.read = it;
    }

    /**
     * Drains the shared iterator, so a later call to this or read() gets no elements.
     */
    public final void RemoteActionCompatParcelizer(ValueConsumer<? super T> action) {
        while (this.read.hasNext()) {
            action.accept(this.read.next());
        }
    }

    public final List<T> read() {
        ArrayList arrayList = new ArrayList();
        while (this.read.hasNext()) {
            arrayList.add(this.read.next());
        }
        return arrayList;
    }

    public void close() {
        StreamSettings.IconCompatParcelizer cleanup = this.RemoteActionCompatParcelizer;
        // Cleanup runs at most once: it is cleared after running, so a repeated close does
        // nothing. If run() throws, it stays set.
        if (cleanup != null && cleanup.IconCompatParcelizer != null) {
            this.RemoteActionCompatParcelizer.IconCompatParcelizer.run();
            this.RemoteActionCompatParcelizer.IconCompatParcelizer = null;
        }
    }
}
