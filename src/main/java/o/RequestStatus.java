/*
 * Exposes a set of Integer identifiers through getIds.
 */
package o;

import java.util.Set;

public interface RequestStatus {
    Set<Integer> getIds();
}
