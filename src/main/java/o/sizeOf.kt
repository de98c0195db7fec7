/*
 * Groups mutable state around textDelegate and a Long limit that cannot change. onValueChange does
 * nothing until a caller replaces it.
 */
package o

public class sizeOf(
    public var textDelegate: toString,
    public val limit: Long,
) {
    internal var onValueChange: (`Pending$keyMap$2`) -> Unit = {}

    /**
     * Reading this, modalDrawer or pending before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var observer: `LongPressTextDragObserverKt$detectDragGesturesAfterLongPressWithObserver$2`.read

    public lateinit var modalDrawer: `DrawerKt$ModalDrawer$2`

    public lateinit var pending: `Pending$keyMap$2`

    public var fillWidth = `SizeKt$createFillWidthModifier$1`.write()

    public var wrapContent = `WrapContentModifier$measure$1`.AudioAttributesCompatParcelizer()
}
