/*
 * Lazily created process-wide singleton holding a set of startNestedScroll listeners, which
 * callers read only through a read-only view.
 */
package o;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class smoothScrollBy {

    // lazy load singleton
    private static volatile smoothScrollBy INSTANCE;


    private final Set<startNestedScroll> listeners =new HashSet<>();

    smoothScrollBy(){}
    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside it stops two threads creating separate instances.
     */
    public static smoothScrollBy AudioAttributesCompatParcelizer() {
        smoothScrollBy result = INSTANCE;
        if (result != null) {
            return result;
        }
        synchronized(smoothScrollBy.class) {
            if (INSTANCE == null) {
                INSTANCE = new smoothScrollBy();
            }
            return INSTANCE;
        }
    }

    final Set< startNestedScroll> getListeners() {
        synchronized (listeners) {
            return Collections.unmodifiableSet(listeners);
        }
    }


}
