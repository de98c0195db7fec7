/*
 * Represents layout constraints as min and max bounds along a main axis and a cross axis instead
 * of width and height. A packed Long of constraints is split by orientation: for Horizontal the
 * main axis is width, and for Vertical it is height. pack turns the bounds back into packed
 * constraints using the same orientation rule. Equality and hashing compare all four bounds by
 * value.
 */
package o

import androidx.compose.foundation.layout.LayoutOrientation

/**
 * Orientation agnostic version of [Constraints]. mainAxis corresponds
 * to the axis specified by [LayoutOrientation], and crossAxis is the other axis.
 */
class OrientationIndependentConstraints {
    constructor(
        mainAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMin: Int,
        crossAxisMax: Int
    ) {
        this.mainAxisMin = mainAxisMin
        this.mainAxisMax = mainAxisMax
        this.crossAxisMin = crossAxisMin
        this.crossAxisMax = crossAxisMax
    }

    /**
     * Creates [OrientationIndependentConstraints] with the given
     * [LayoutOrientation] and [androidx.compose.ui.unit.Constraints].
     */
    constructor(constraints: Long, orientation: LayoutOrientation) : this(
        if (orientation == LayoutOrientation.Horizontal) ConstraintExtractor.minWidth(constraints) else ConstraintExtractor.minHeight(
            constraints
        ),
        if (orientation == LayoutOrientation.Horizontal) ConstraintExtractor.maxWidth(
            constraints
        ) else ConstraintExtractor.maxHeight(constraints),
        if (orientation == LayoutOrientation.Horizontal) ConstraintExtractor.minHeight(
            constraints
        ) else ConstraintExtractor.minWidth(constraints),
        if (orientation == LayoutOrientation.Horizontal) ConstraintExtractor.maxHeight(
            constraints
        ) else ConstraintExtractor.maxWidth(constraints)
    )

    /**
     * For a Vertical layout given width 0..100 and height 10..200, the main axis is 10..200 and
     * the cross axis is 0..100.
     */
    val mainAxisMin: Int
    val mainAxisMax: Int
    val crossAxisMin: Int
    val crossAxisMax: Int

    /**
     * Convert the [OrientationIndependentConstraints] to
     * [androidx.compose.ui.unit.Constraints].
     */
    fun pack(orientation: LayoutOrientation) = if (orientation == LayoutOrientation.Horizontal) {
        // Horizontal main is width, so the main bounds go in the first pair of arguments.
        ConstraintsPacker.pack(mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax)
    } else {
        // Vertical swaps the pairs so width (the cross axis) still comes first; this undoes the
        // swap made by the Long constructor.
        ConstraintsPacker.pack(crossAxisMin, crossAxisMax, mainAxisMin, mainAxisMax)
    }

    /**
     * Two instances are equal only when all four bounds match; the first differing field returns
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrientationIndependentConstraints) {
            return false
        }
        if (mainAxisMin != other.mainAxisMin) {
            return false
        }
        if (mainAxisMax != other.mainAxisMax) {
            return false
        }
        if (crossAxisMin != other.crossAxisMin) {
            return false
        }
        return if (crossAxisMax != other.crossAxisMax) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Combines the fields with a multiplier of 31; for example, (1, 2, 3, 4) gives 33, then
        // 1026, then 31810.
        var result = mainAxisMin
        result = 31 * result + mainAxisMax
        result = 31 * result + crossAxisMin
        result = 31 * result + crossAxisMax
        return result
    }

    override fun toString(): String {
        return "OrientationIndependentConstraints(" +
                "mainAxisMin=$mainAxisMin, " +
                "mainAxisMax=$mainAxisMax, " +
                "crossAxisMin=$crossAxisMin, " +
                "crossAxisMax=$crossAxisMax)"
    }
}
