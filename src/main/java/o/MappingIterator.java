/*
 * Wraps an iterator so that each element passes through a mapper as it is read. hasNext defers to
 * the wrapped iterator, and the mapper runs lazily, once per next call.
 */
package o;

import java.util.Iterator;

/**
 * Iterator giving the mapping of each element of another iterator.
 */
public class MappingIterator<T, R> implements Iterator<R> {
    private final Iterator<? extends T> iterator;
    private final ValueMapper<? super T, ? extends R> mapper;

    public MappingIterator(Iterator<? extends T> iterator, ValueMapper<? super T, ? extends R> mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public R next() {
        // When the wrapped iterator is exhausted, its next throws before the mapper is called.
        return mapper.apply(iterator.next());
    }
}
