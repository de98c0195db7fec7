/*
 * Produces a value of type T from an access$300 source.
 */
package o;

public interface clearNestedRecyclerViewIfNotNested<T> {
    T RemoteActionCompatParcelizer(access$300 source);
}
