/*
 * Base for iterators that forbid removal: subclasses supply hasNext and next, while remove always
 * throws.
 */
package o;

import java.util.Iterator;

public abstract class prepareForDrop<E> implements Iterator<E> {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
