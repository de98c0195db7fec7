package o

import androidx.camera.core.CameraX
import androidx.compose.ui.unit.LayoutDirection
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Shuts down the executor and the handler thread of [read] and then completes
 * [RemoteActionCompatParcelizer]. Also hosts the measuring of lazy lists.
 */
class getUseCompatPadding(
    @JvmField val read: CameraX,
    @JvmField val RemoteActionCompatParcelizer: CallbackToFutureAdapter.write<Void>
) : Runnable {

    companion object {
        /**
         * Measures the items of a lazy list starting at [firstVisibleItemIndex], applies
         * [scrollToBeConsumed] and lays out the visible items.
         */
        @JvmStatic
        fun read(
            itemsCount: Int,
            itemProvider: `ToggleableKt$toggleableImpl$1`.read,
            viewportSize: Int,
            beforeContentPadding: Int,
            afterContentPadding: Int,
            firstVisibleItemIndex: Int,
            firstVisibleItemScrollOffset: Int,
            scrollToBeConsumed: Float,
            constraints: Long,
            isVertical: Boolean,
            headerIndexes: List<Int>,
            verticalArrangement: CameraUnavailableException.RatingCompat?,
            horizontalArrangement: CameraUnavailableException.RemoteActionCompatParcelizer?,
            reverseLayout: Boolean,
            density: `SnapshotStateList$retainAll$1`,
            layoutDirection: LayoutDirection,
            placementAnimator: getPreventCornerOverlap,
            layout: (Int, Int, `MaterialTheme_androidKt$PlatformMaterialTheme$1`.read.() -> Unit) -> `DrawerKt$rememberDrawerState$2`
        ): setRadius {
            require(beforeContentPadding >= 0)
            require(afterContentPadding >= 0)
            if (itemsCount <= 0) {
                // empty data set. reset the current scroll and report zero size
                val measureResult = layout(
                    `SnapshotStateObserver$applyObserver$1$2`.`MediaBrowserCompat$ItemReceiver`(constraints),
                    `SnapshotStateObserver$applyObserver$1$2`.`MediaBrowserCompat$CustomActionResultReceiver`(constraints)
                ) {}
                return setRadius(
                    null,
                    0,
                    false,
                    0f,
                    measureResult,
                    emptyList(),
                    -beforeContentPadding,
                    afterContentPadding,
                    0
                )
            }
            var currentFirstItemIndex = firstVisibleItemIndex
            var currentFirstItemScrollOffset = firstVisibleItemScrollOffset
            if (currentFirstItemIndex >= itemsCount) {
                // fewer items than the remembered first visible index: start from the last one
                currentFirstItemIndex = itemsCount - 1
                currentFirstItemScrollOffset = 0
            }

            // represents the real amount of scroll we applied as a result of this measure pass.
            var scrollDelta = scrollToBeConsumed.roundToInt()

            // applying the whole requested scroll offset. we will figure out if we can't consume
            // all of it later
            currentFirstItemScrollOffset -= scrollDelta

            // if the current scroll offset is less than minimally possible
            if (currentFirstItemIndex == 0 && currentFirstItemScrollOffset < 0) {
                scrollDelta += currentFirstItemScrollOffset
                currentFirstItemScrollOffset = 0
            }

            // this will contain all the measured items representing the visible items
            val visibleItems = mutableListOf<`BringRectangleOnScreen_androidKt$bringRectangleOnScreenRequester$2$1`.write>()

            // include the start padding, so items inside it are measured as well
            currentFirstItemScrollOffset -= beforeContentPadding

            // the smallest offset an item may start at
            val minOffset = -beforeContentPadding

            var maxCrossAxis = 0

            // composing the content before the current first visible item
            while (currentFirstItemScrollOffset < 0 && currentFirstItemIndex > 0) {
                val previous = currentFirstItemIndex - 1
                val measuredItem = itemProvider.read(previous)
                visibleItems.add(0, measuredItem)
                maxCrossAxis = maxOf(maxCrossAxis, measuredItem.AudioAttributesCompatParcelizer)
                currentFirstItemScrollOffset += measuredItem.RemoteActionCompatParcelizer_4
                currentFirstItemIndex = previous
            }

            // the start of the list can't be scrolled past the start padding
            if (currentFirstItemScrollOffset < minOffset) {
                scrollDelta += currentFirstItemScrollOffset
                currentFirstItemScrollOffset = minOffset
            }

            // remove the start padding again
            currentFirstItemScrollOffset += beforeContentPadding

            // the end of the area in which items are measured, including the end padding
            val maxMainAxis = (viewportSize + afterContentPadding).coerceAtLeast(0)

            var index = currentFirstItemIndex
            var currentMainAxisOffset = -currentFirstItemScrollOffset

            // the items measured above already take part of the space
            for (i in 0 until visibleItems.size) {
                index++
                currentMainAxisOffset += visibleItems[i].RemoteActionCompatParcelizer_4
            }

            // composing the visible items
            while ((currentMainAxisOffset <= maxMainAxis || visibleItems.isEmpty()) && index < itemsCount) {
                val measuredItem = itemProvider.read(index)
                currentMainAxisOffset += measuredItem.RemoteActionCompatParcelizer_4

                if (currentMainAxisOffset <= minOffset && index != itemsCount - 1) {
                    // the item ends before the start padding, so it is skipped
                    currentFirstItemIndex = index + 1
                    currentFirstItemScrollOffset -= measuredItem.RemoteActionCompatParcelizer_4
                } else {
                    maxCrossAxis = maxOf(maxCrossAxis, measuredItem.AudioAttributesCompatParcelizer)
                    visibleItems.add(measuredItem)
                }
                index++
            }

            if (currentMainAxisOffset < viewportSize) {
                // pull the items down if we have space till the end
                val toScrollBack = viewportSize - currentMainAxisOffset
                currentMainAxisOffset += toScrollBack
                currentFirstItemScrollOffset -= toScrollBack
                while (currentFirstItemScrollOffset < beforeContentPadding && currentFirstItemIndex > 0) {
                    val previous = currentFirstItemIndex - 1
                    val measuredItem = itemProvider.read(previous)
                    visibleItems.add(0, measuredItem)
                    maxCrossAxis = maxOf(maxCrossAxis, measuredItem.AudioAttributesCompatParcelizer)
                    currentFirstItemScrollOffset += measuredItem.RemoteActionCompatParcelizer_4
                    currentFirstItemIndex = previous
                }
                scrollDelta += toScrollBack
                if (currentFirstItemScrollOffset < 0) {
                    scrollDelta += currentFirstItemScrollOffset
                    currentMainAxisOffset += currentFirstItemScrollOffset
                    currentFirstItemScrollOffset = 0
                }
            }

            // the applied scroll is reported as consumed when it goes the requested way and is
            // not larger than requested; otherwise the whole request counts as consumed
            val consumedScroll =
                if (scrollToBeConsumed.roundToInt().sign == scrollDelta.sign &&
                    abs(scrollToBeConsumed.roundToInt()) >= abs(scrollDelta)
                ) {
                    scrollDelta.toFloat()
                } else {
                    scrollToBeConsumed
                }

            // offset of the first measured item, which may lie inside the start padding
            val visibleItemsScrollOffset = -currentFirstItemScrollOffset
            var firstItem = visibleItems.first()

            if (beforeContentPadding > 0) {
                // skip the items that lie completely inside the start padding
                for (i in visibleItems.indices) {
                    val size = visibleItems[i].RemoteActionCompatParcelizer_4
                    if (size > currentFirstItemScrollOffset || i == visibleItems.lastIndex) {
                        break
                    }
                    currentFirstItemScrollOffset -= size
                    firstItem = visibleItems[i + 1]
                }
            }

            val layoutWidth = (if (isVertical) maxCrossAxis else currentMainAxisOffset).coerceIn(
                `SnapshotStateObserver$applyObserver$1$2`.`MediaBrowserCompat$ItemReceiver`(constraints),
                `SnapshotStateObserver$applyObserver$1$2`.AudioAttributesImplBaseParcelizer(constraints)
            )
            val layoutHeight = (if (isVertical) currentMainAxisOffset else maxCrossAxis).coerceIn(
                `SnapshotStateObserver$applyObserver$1$2`.`MediaBrowserCompat$CustomActionResultReceiver`(constraints),
                `SnapshotStateObserver$applyObserver$1$2`.AudioAttributesImplApi21Parcelizer(constraints)
            )

            val positionedItems = placeItems(
                visibleItems,
                layoutWidth,
                layoutHeight,
                currentMainAxisOffset,
                viewportSize,
                visibleItemsScrollOffset,
                isVertical,
                verticalArrangement,
                horizontalArrangement,
                reverseLayout,
                density,
                layoutDirection
            )

            val headerItem = if (headerIndexes.isNotEmpty()) {
                `MediaBrowserCompat$CustomActionResultReceiver`.read(
                    positionedItems,
                    itemProvider,
                    headerIndexes,
                    beforeContentPadding,
                    layoutWidth,
                    layoutHeight
                )
            } else {
                null
            }

            placementAnimator.IconCompatParcelizer(
                consumedScroll.toInt(),
                layoutWidth,
                layoutHeight,
                reverseLayout,
                positionedItems,
                itemProvider
            )

            val measureResult = layout(layoutWidth, layoutHeight) {
                positionedItems.forEach {
                    if (it !== headerItem) {
                        it.write(this)
                    }
                }
                // the sticky header is placed last so that it is drawn above the other items
                headerItem?.write(this)
            }

            return setRadius(
                firstItem,
                currentFirstItemScrollOffset,
                currentMainAxisOffset > viewportSize,
                consumedScroll,
                measureResult,
                positionedItems,
                minOffset,
                minOf(currentMainAxisOffset, viewportSize) + afterContentPadding,
                itemsCount
            )
        }

        private fun placeItems(
            visibleItems: List<`BringRectangleOnScreen_androidKt$bringRectangleOnScreenRequester$2$1`.write>,
            layoutWidth: Int,
            layoutHeight: Int,
            finalMainAxisOffset: Int,
            maxOffset: Int,
            firstItemOffset: Int,
            isVertical: Boolean,
            verticalArrangement: CameraUnavailableException.RatingCompat?,
            horizontalArrangement: CameraUnavailableException.RemoteActionCompatParcelizer?,
            reverseLayout: Boolean,
            density: `SnapshotStateList$retainAll$1`,
            layoutDirection: LayoutDirection
        ): List<`BringIntoViewRequesterKt$bringIntoViewRequester$2`.RemoteActionCompatParcelizer> {
            val mainAxisLayoutSize = if (isVertical) layoutHeight else layoutWidth
            // the items don't fill the available space, so the arrangement positions them
            val hasSpareSpace = finalMainAxisOffset < minOf(mainAxisLayoutSize, maxOffset)
            if (hasSpareSpace) {
                check(firstItemOffset == 0)
            }
            val positionedItems =
                ArrayList<`BringIntoViewRequesterKt$bringIntoViewRequester$2`.RemoteActionCompatParcelizer>(visibleItems.size)
            if (hasSpareSpace) {
                val itemsCount = visibleItems.size
                val itemsSizes = IntArray(itemsCount) { index ->
                    visibleItems[if (!reverseLayout) index else itemsCount - index - 1].write
                }
                val itemsPositions = IntArray(itemsCount) { 0 }

                if (isVertical) {
                    requireNotNull(verticalArrangement)
                        .read(density, mainAxisLayoutSize, itemsSizes, itemsPositions)
                } else {
                    requireNotNull(horizontalArrangement).AudioAttributesCompatParcelizer(
                        density,
                        mainAxisLayoutSize,
                        itemsSizes,
                        layoutDirection,
                        itemsPositions
                    )
                }

                itemsPositions.forEachIndexed { index, absoluteOffset ->
                    val item = visibleItems[if (!reverseLayout) index else itemsCount - index - 1]
                    val mainAxisOffset =
                        if (reverseLayout) mainAxisLayoutSize - absoluteOffset - item.write else absoluteOffset
                    positionedItems.add(
                        if (reverseLayout) 0 else positionedItems.size,
                        item.read(mainAxisOffset, layoutWidth, layoutHeight)
                    )
                }
            } else {
                var offset = firstItemOffset
                visibleItems.forEach {
                    positionedItems.add(
                        it.read(
                            offset,
                            layoutWidth,
                            layoutHeight
                        )
                    )
                    offset += it.RemoteActionCompatParcelizer_4
                }
            }
            return positionedItems
        }
    }

    override fun run() {
        val cameraX = read
        val completer = RemoteActionCompatParcelizer
        cameraX.RatingCompat?.let { handlerThread ->
            val executor = cameraX.AudioAttributesCompatParcelizer
            (executor as? setImageBitmap)?.let {
                synchronized(it.RemoteActionCompatParcelizer) {
                    if (!it.write.isShutdown)
                        it.write.shutdown()
                }
            }
            handlerThread.quit()
            completer.write(null)
        }
    }
}
