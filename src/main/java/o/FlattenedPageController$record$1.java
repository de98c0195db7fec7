/*
 * Implements the interface with no members of its own, adding no behavior.
 */
package o;

final class FlattenedPageController$record$1 implements FlowExtKt$simpleTransformLatest$1 {
}
