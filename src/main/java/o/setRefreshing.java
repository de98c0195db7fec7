/*
 * Marker interface that adds no members to MasterKey$KeyScheme.read.
 */
package o;

public interface setRefreshing extends MasterKey$KeyScheme.read {
}
