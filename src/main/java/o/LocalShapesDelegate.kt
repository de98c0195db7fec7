/*
 * Wraps one scope object and forwards almost every call to it, partly through Kotlin interface
 * delegation and partly through explicit overrides that pass each argument on unchanged. Only the
 * no-argument AudioAttributesCompatParcelizer has logic of its own: it draws through a separately
 * stored entity. That entity must be set on the instance through the companion setter before the
 * call. The companion also exposes the wrapped scope and the stored entity to other code. A few
 * overrides reach into nested members of the scope or go through helper functions instead of
 * calling the scope directly.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

/**
 * Members of `BringRectangleOnScreen_androidKt$bringRectangleOnScreenRequester$2$1` that are not
 * overridden below are answered by canvasDrawScope through the by clause.
 */
class `ShapesKt$LocalShapes$1` private constructor(private val canvasDrawScope: `BringIntoViewRequesterKt$bringIntoViewRequester$2$1`) :
    `BringRectangleOnScreen_androidKt$bringRectangleOnScreenRequester$2$1` by canvasDrawScope,
    `ToggleableKt$toggleableImpl$1$gestures$1` {
    /**
     * Stays null until the companion setter stores an entity; the no-argument
     * AudioAttributesCompatParcelizer dereferences it with !!, so calling that first throws a
     * NullPointerException.
     */
    private var placeables: `ScaffoldKt$ScaffoldLayout$1$1$1$bodyContentPlaceables$1`? = null

    /**
     * The primary constructor is private, so code outside the class can only build an instance
     * this way, and each instance gets its own new scope.
     */
    constructor() : this(`BringIntoViewRequesterKt$bringIntoViewRequester$2$1`())

    /**
     * Gets the canvas from this object's RemoteActionCompatParcelizer() result. If the entity's
     * write member is non-null it draws and the method returns early; only when it is null does
     * the entity's AudioAttributesCompatParcelizer member draw instead, so exactly one of the two
     * runs.
     */
    override fun AudioAttributesImplBaseParcelizer() {
        val canvas = RemoteActionCompatParcelizer().AudioAttributesCompatParcelizer()
        val drawEntity = placeables!!
        val next = drawEntity.write
        if (next != null) {
            next.write(canvas)
            return
        }
        drawEntity.AudioAttributesCompatParcelizer.write(canvas)
    }

    /**
     * Passes the scope's nested RemoteActionCompatParcelizer value through
     * `MediaBrowserCompat$CustomActionResultReceiver`.read, while the override further down
     * returns that same nested value without this step.
     */
    override fun AudioAttributesCompatParcelizer() = `MediaBrowserCompat$CustomActionResultReceiver`.read(canvasDrawScope.RemoteActionCompatParcelizer().RemoteActionCompatParcelizer())
    /**
     * This override and the read() and write() overrides below reach into the scope's
     * RemoteActionCompatParcelizer_4 member rather than calling the scope's own methods.
     */
    override fun IconCompatParcelizer() = canvasDrawScope.RemoteActionCompatParcelizer_4.IconCompatParcelizer.IconCompatParcelizer()
    /**
     * The no-argument AudioAttributesCompatParcelizer above starts from this value to obtain its
     * canvas.
     */
    override fun RemoteActionCompatParcelizer() = canvasDrawScope.write
    override fun read() = canvasDrawScope.RemoteActionCompatParcelizer_4.IconCompatParcelizer.read()
    override fun write(): LayoutDirection = canvasDrawScope.RemoteActionCompatParcelizer_4.write
    override fun `MediaBrowserCompat$CustomActionResultReceiver`() = canvasDrawScope.RemoteActionCompatParcelizer().RemoteActionCompatParcelizer()
    /**
     * These three overloads do not call the scope's own methods; each hands the scope and the
     * value to a different function of
     * `SnapshotStateList$retainAll$1`.RemoteActionCompatParcelizer.
     */
    override fun write(value: Float) = `SnapshotStateList$retainAll$1`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(canvasDrawScope, value)
    override fun RemoteActionCompatParcelizer(value: Long) = `SnapshotStateList$retainAll$1`.RemoteActionCompatParcelizer.IconCompatParcelizer(canvasDrawScope, value)
    override fun AudioAttributesCompatParcelizer(value: Long) = `SnapshotStateList$retainAll$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(canvasDrawScope, value)
    /**
     * Unlike the three overloads above, this one and a_ call the scope's own method directly.
     */
    override fun AudioAttributesCompatParcelizer(value: Float): Float = canvasDrawScope.AudioAttributesCompatParcelizer(value)
    override fun a_(value: Int) = canvasDrawScope.a_(value)

    /**
     * Each override from here to the end of the class passes its arguments to the same-named scope
     * method unchanged and in the same order, so any signature change must be mirrored on both
     * sides.
     */
    override fun RemoteActionCompatParcelizer(
        brush: `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int
    ) {
        canvasDrawScope.RemoteActionCompatParcelizer(
            brush,
            topLeft,
            size,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    override fun write(
        brush: `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int
    ) {
        canvasDrawScope.write(
            brush,
            topLeft,
            size,
            cornerRadius,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    override fun write(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int
    ) {
        canvasDrawScope.write(
            color,
            startAngle,
            sweepAngle,
            useCenter,
            topLeft,
            size,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    override fun RemoteActionCompatParcelizer(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int
    ) {
        canvasDrawScope.RemoteActionCompatParcelizer(
            color,
            topLeft,
            size,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    override fun RemoteActionCompatParcelizer(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int
    ) {
        canvasDrawScope.RemoteActionCompatParcelizer(
            color,
            radius,
            center,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    override fun IconCompatParcelizer(
        image: `LazyListState$Companion$Saver$2`,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int,
        filterQuality: Int
    ) {
        canvasDrawScope.IconCompatParcelizer(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            alpha,
            style,
            colorFilter,
            blendMode,
            filterQuality
        )
    }

    override fun IconCompatParcelizer(
        path: `LazyLayoutItemContentFactory$CachedItemContent$content$1$1`,
        color: Long,
        alpha: Float,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int
    ) {
        canvasDrawScope.IconCompatParcelizer(
            path,
            color,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    override fun write(
        path: `LazyLayoutItemContentFactory$CachedItemContent$content$1$1`,
        brush: `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`,
        alpha: Float,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int
    ) {
        canvasDrawScope.write(
            path,
            brush,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    /**
     * Here style comes before alpha, unlike in the other overloads, and that order is kept when
     * forwarding.
     */
    override fun AudioAttributesCompatParcelizer(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: `ToggleableKt$toggleableImpl$1$delayPressInteraction$1`,
        alpha: Float,
        colorFilter: `UnspecifiedConstraintsModifier$measure$1`?,
        blendMode: Int
    ) {
        canvasDrawScope.AudioAttributesCompatParcelizer(
            color,
            topLeft,
            size,
            cornerRadius,
            style,
            alpha,
            colorFilter,
            blendMode
        )
    }

    // static accessors for the current draw entity and the canvas draw scope
    companion object {
        @JvmStatic
        fun AudioAttributesCompatParcelizer(
            scope: `ShapesKt$LocalShapes$1`,
            drawEntity: `ScaffoldKt$ScaffoldLayout$1$1$1$bodyContentPlaceables$1`?
        ) {
            // Passing null clears the entity, after which the no-argument
            // AudioAttributesCompatParcelizer fails on its !!.
            scope.placeables = drawEntity
        }

        @JvmStatic
        fun IconCompatParcelizer(scope: `ShapesKt$LocalShapes$1`): `BringIntoViewRequesterKt$bringIntoViewRequester$2$1` =
            scope.canvasDrawScope

        @JvmStatic
        fun read(scope: `ShapesKt$LocalShapes$1`): `ScaffoldKt$ScaffoldLayout$1$1$1$bodyContentPlaceables$1`? =
            scope.placeables
    }

}
