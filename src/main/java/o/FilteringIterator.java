/*
 * hasNext() pulls from the source until an element passes, then caches that element and marks the
 * lookahead as ready. next() returns the cached element and clears ready, so the following
 * hasNext() searches again.
 */
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the elements of another iterator that pass the predicate, read one ahead.
 */
public class FilteringIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> iterator;
    private final ItemPredicate<? super T> predicate;
    private boolean hasNext;
    private boolean ready;
    private T next;

    public FilteringIterator(Iterator<? extends T> iterator, ItemPredicate<? super T> predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        // Calling hasNext() again without next() does not advance the source.
        if (!ready) {
            hasNext = false;
            while (iterator.hasNext()) {
                next = iterator.next();
                if (predicate.test(next)) {
                    hasNext = true;
                    break;
                }
            }
            ready = true;
        }
        return hasNext;
    }

    @Override
    public T next() {
        // When no passing element is left, this throws instead of returning a stale cached
        // element.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
