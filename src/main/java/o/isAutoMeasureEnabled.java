/*
 * Adds no members; it only extends findViewByPosition with the same two type parameters.
 */
package o;

public interface isAutoMeasureEnabled<K, V> extends findViewByPosition<K, V> {
}
