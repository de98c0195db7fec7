/*
 * Provides a singleton layout info that reports no visible items and an item count of zero.
 */
package o

/**
 * Layout info without any items.
 */
internal object EmptyLazyListLayoutInfo : LazyListLayoutInfo {
    private val emptyItems = emptyList<LazyListItemInfo>()
    override val visibleItemsInfo: List<LazyListItemInfo> get() = emptyItems
    override val totalItemsCount: Int get() = 0
}
