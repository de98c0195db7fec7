/*
 * Combines resetAndGetFirstSegment and findModules into one type and adds no members.
 */
package o;

public interface SegmentValue<T> extends resetAndGetFirstSegment<T>, findModules {
}
