/*
 * Holds a public HashSet of items, and clone() hands back each subclass's copy() instead of
 * Object.clone.
 */
package o;

import java.util.HashSet;
import java.util.Set;

public abstract class CloneableSet<C> {
    public Set<C> items = new HashSet<>();

    public abstract CloneableSet<C> copy();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
