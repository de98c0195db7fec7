/*
 * Implements the interface by passing each scope it receives to the wrapped instance's read.
 */
package o

class isOverflowMenuShowing(private val indicationInstance: getCurrentToken) :
    `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1` {
    override fun IconCompatParcelizer(scope: `ToggleableKt$toggleableImpl$1$gestures$1`) {
        indicationInstance.read(scope)
    }
}
