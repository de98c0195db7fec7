/*
 * Orders getStateRestorationPolicy objects ascending by their RemoteActionCompatParcelizer int
 * field.
 */
package o;

import java.util.Comparator;

final class hasObservers$3 implements Comparator {
    public final int compare(Object a, Object b) {
        return ((getStateRestorationPolicy) a).RemoteActionCompatParcelizer - ((getStateRestorationPolicy) b).RemoteActionCompatParcelizer;
    }
}
