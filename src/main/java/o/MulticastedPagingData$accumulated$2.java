/*
 * RemoteActionCompatParcelizer appends class-to-adapter registrations, and IconCompatParcelizer
 * searches them in registration order. Both methods synchronize on the instance, so the list is
 * never read while it is being added to.
 */
package o;

import java.util.ArrayList;
import java.util.List;

// Registry of adapters keyed by class; lookups match any registered class assignable from the requested one.
public final class MulticastedPagingData$accumulated$2 {
    private final List<Entry<?>> entries = new ArrayList<>();

    /**
     * Registering the same class twice keeps both entries, but lookups only ever reach the earlier
     * one.
     */
    public final <Z> void RemoteActionCompatParcelizer(Class<Z> cls, requireListAdapter<Z> listadapter) {
        synchronized (this) {
            this.entries.add(new Entry(cls, listadapter));
        }
    }

    /**
     * The first assignable entry wins, so registration order decides between a superclass and a
     * subclass entry. If Object is registered before String, a String lookup gets the Object
     * adapter. No match returns null.
     */
    public final <Z> requireListAdapter<Z> IconCompatParcelizer(Class<Z> cls) {
        synchronized (this) {
            // Reading the size once is enough, because additions also lock on this and the list
            // cannot grow mid-loop.
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                Entry entry = this.entries.get(i);
                if (entry.clazz.isAssignableFrom(cls)) {
                    requireListAdapter<Z> listadapter = entry.adapter;
                    if (listadapter != null) {
                        return listadapter;
                    }
                    return null;
                }
            }
            return null;
        }
    }

    static final class Entry<T> {
        final Class<T> clazz;
        final requireListAdapter<T> adapter;

        Entry(Class<T> cls, requireListAdapter<T> listadapter) {
            this.clazz = cls;
            this.adapter = listadapter;
        }
    }
}
