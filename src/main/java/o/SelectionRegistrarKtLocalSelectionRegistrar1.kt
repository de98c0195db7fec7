/*
 * Holds fourteen immutable values and gives them value semantics. Callers use the public
 * constructor that takes an extra byte, which forwards everything else to the private one. Two
 * instances are equal only when they have the same runtime class and every stored value matches.
 * hashCode folds the same fourteen values into a chain that multiplies by 31 at each step.
 */
package o

/**
 * The marker byte never reaches a field, so two instances built from the same fourteen values
 * compare equal whatever marker was passed; the base constructor is always given a zero byte.
 */
class `SelectionRegistrarKt$LocalSelectionRegistrar$1` private constructor(
    internal val name: String,
    internal val pathData: List<`BasicTextKt$BasicText$selectableId$1`>,
    internal val pathFillType: Int,
    internal val fill: `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`?,
    internal val fillAlpha: Float,
    internal val stroke: `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`?,
    internal val strokeAlpha: Float,
    internal val strokeLineWidth: Float,
    internal val strokeLineCap: Int,
    internal val strokeLineJoin: Int,
    internal val strokeLineMiter: Float,
    internal val trimPathStart: Float,
    internal val trimPathEnd: Float,
    internal val trimPathOffset: Float
) : `TextController$drawTextAndSelectionBehind$1`(0.toByte()) {

    // Public entry point; the trailing byte only distinguishes this signature from the private one.
    constructor(
        name: String,
        pathData: List<`BasicTextKt$BasicText$selectableId$1`>,
        pathFillType: Int,
        fill: `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`?,
        fillAlpha: Float,
        stroke: `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`?,
        strokeAlpha: Float,
        strokeLineWidth: Float,
        strokeLineCap: Int,
        strokeLineJoin: Int,
        strokeLineMiter: Float,
        trimPathStart: Float,
        trimPathEnd: Float,
        trimPathOffset: Float,
        marker: Byte
    ) : this(
        name, pathData, pathFillType, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth,
        strokeLineCap, strokeLineJoin, strokeLineMiter, trimPathStart, trimPathEnd, trimPathOffset
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check means a subclass instance is
        // never equal to an instance of this class, even with identical values.
        if (null == other || javaClass != other.javaClass) return false
        other as `SelectionRegistrarKt$LocalSelectionRegistrar$1`
        // Checks short-circuit in this order, so the first mismatch returns false without
        // evaluating the rest. The nullable fill and stroke use ==, so two nulls match and null
        // never matches a non-null. Cap, join and fill type go through helper comparisons on other
        // classes, and the list is compared last.
        return if (this.name != other.name) false else if (this.fill != other.fill) false else if (this.fillAlpha != other.fillAlpha) false else if (this.stroke != other.stroke) false else if (this.strokeAlpha != other.strokeAlpha) false else if (this.strokeLineWidth != other.strokeLineWidth) false else if (!`LazyListScopeImpl$items$1$1`.AudioAttributesCompatParcelizer(this.strokeLineCap, other.strokeLineCap)) false else if (!`LazyListScopeImpl$items$1`.AudioAttributesCompatParcelizer(this.strokeLineJoin, other.strokeLineJoin)) false else if (this.strokeLineMiter != other.strokeLineMiter) false else if (this.trimPathStart != other.trimPathStart) false else if (this.trimPathEnd != other.trimPathEnd) false else if (this.trimPathOffset != other.trimPathOffset) false else if (!`LazyListItemsProviderImplKt$rememberStateOfItemsProvider$1`.IconCompatParcelizer(this.pathFillType, other.pathFillType)) false
        else this.pathData == other.pathData
    }

    /**
     * Each step multiplies the running value by 31 before adding the next hash, so order matters:
     * with a name hash of 5 and a pathData hash of 7, the first two steps give 31*5+7 = 162.
     */
    override fun hashCode(): Int {
        var result = this.name.hashCode()
        result = 31 * result + this.pathData.hashCode()
        // A missing fill contributes 0, so it only multiplies the running value by 31; continuing
        // the example, 162 becomes 5022.
        result = 31 * result + if (this.fill == null) 0 else this.fill.hashCode()
        // Floats contribute their raw bit pattern through toBits.
        result = 31 * result + this.fillAlpha.toBits()
        result = 31 * result + if (this.stroke == null) 0 else this.stroke.hashCode()
        result = 31 * result + this.strokeAlpha.toBits()
        result = 31 * result + this.strokeLineWidth.toBits()
        // Cap, join and fill type are hashed by helper functions on the same classes whose
        // comparisons equals uses.
        result = 31 * result + `LazyListScopeImpl$items$1$1`.IconCompatParcelizer(this.strokeLineCap)
        result = 31 * result + `LazyListScopeImpl$items$1`.RemoteActionCompatParcelizer(this.strokeLineJoin)
        result = 31 * result + this.strokeLineMiter.toBits()
        result = 31 * result + this.trimPathStart.toBits()
        result = 31 * result + this.trimPathEnd.toBits()
        result = 31 * result + this.trimPathOffset.toBits()
        // Fill type is folded in last, after the thirteen other values.
        return 31 * result + `LazyListItemsProviderImplKt$rememberStateOfItemsProvider$1`.AudioAttributesCompatParcelizer(this.pathFillType)
    }
}
