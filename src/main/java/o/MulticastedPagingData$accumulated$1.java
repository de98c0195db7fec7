/*
 * The two-argument write appends class-to-list registrations. The one-argument write scans them in
 * insertion order. Both lock on the instance, so registration and lookup can run on different
 * threads.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Registry of lists keyed by class; lookups match any registered class assignable from the requested one.
public final class MulticastedPagingData$accumulated$1 {
    private final List<Entry<?>> entries = new ArrayList<>();

    /**
     * Returns the list of the first entry whose class is the requested class or a supertype of it.
     * If entries for Object and then String are registered, a String lookup gets the Object list.
     * No match yields null.
     */
    public final <T> ensureList<T> write(Class<T> cls) {
        synchronized (this) {
            Iterator it = this.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                Object next = it.next();
                if (((Entry) next).clazz.isAssignableFrom(cls)) {
                    ensureList<T> list = ((Entry) next).list;
                    if (list != null) {
                        return list;
                    }
                    return null;
                }
            }
        }
    }

    /**
     * Duplicates are not merged. A second registration for the same class is appended and stays
     * shadowed by the first.
     */
    public final <T> void write(Class<T> cls, ensureList<T> list) {
        synchronized (this) {
            this.entries.add(new Entry(cls, list));
        }
    }

    static final class Entry<T> {
        final Class<T> clazz;
        final ensureList<T> list;

        Entry(Class<T> cls, ensureList<T> list2) {
            this.clazz = cls;
            this.list = list2;
        }
    }
}
