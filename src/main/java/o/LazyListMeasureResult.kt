/*
 * Combines a measure state with the visible item info and total item count, and delegates every
 * LazyListMeasureState member to the wrapped state. The nested wrapper exposes this result as a
 * LazyListWrapperSource, forwarding remeasure, the key map and the viewport offsets to that same
 * state.
 */
package o

internal class LazyListMeasureResult(
    val orientation: Orientation?,
    val viewportHeight: Int,
    val reverseLayout: Boolean,
    val spacing: Float,
    private val measureResult: LazyListMeasureState,
    override val visibleItemsInfo: List<LazyListItemInfo>,
    private val beforeContentPadding: Int,
    private val afterContentPadding: Int,
    override val totalItemsCount: Int,
) : LazyListLayoutInfo, LazyListMeasureState by measureResult {

    class LayoutInfoWrapper(
        private val owner: LazyListMeasureResult,
    ) : LazyListWrapperSource {
        /**
         * Read once from the owner's private state when the wrapper is created.
         */
        private val measureResult: LazyListMeasureState = owner.measureResult

        override fun wrappedVisibleItemsInfo(): List<LazyListItemInfo> {
            // Builds a new list on every call, with one delegating wrapper per visible item, in
            // the same order.
            return owner.visibleItemsInfo.map { ItemInfoWrapper(it) }
        }

        override fun remeasure() = measureResult.remeasure()

        override val keyToIndexMap: Map<LazyListItemKey, Int>
            get() = measureResult.keyToIndexMap

        override fun viewportStartOffset(): Int = measureResult.viewportStartOffset()

        override fun viewportEndOffset(): Int = measureResult.viewportEndOffset()

        class ItemInfoWrapper(private val delegate: LazyListItemInfo) : LazyListItemInfo by delegate
    }
}
