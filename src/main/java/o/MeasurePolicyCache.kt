/*
 * Returns a vertical MeasurePolicy and remembers it in the composer across recompositions. The
 * remembered policy is reused while neither the arrangement nor the alignment has changed.
 * Otherwise, the default pair maps to the shared cachedPolicy, and any other pair gets a new
 * policy that delegates placement to the arrangement's measure. Both replaceable groups opened at
 * the start are closed on every return path.
 */
package o

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.SizeMode
import androidx.compose.ui.unit.LayoutDirection

/**
 * Cached vertical [MeasurePolicy] for the default arrangement
 * and the default horizontal alignment.
 */
private val cachedPolicy =
    MeasurePolicies.create(
        LayoutOrientation.Vertical,
        SizeMeasureFunction,
        SizeSpecs.arrangement.spacing(),
        SizeMode.Wrap,
        SizeState.Horizontal(AlignmentSpecs.horizontal)
    )

fun rememberMeasurePolicy(
    verticalArrangement: SizeSpecs.Arrangement,
    horizontalAlignment: AlignmentSpecs.Horizontal,
    composer: Composer
): MeasurePolicy {
    composer.startReplaceableGroup(1466279533)
    composer.startReplaceableGroup(-3686552)
    // Both changed() calls run every time, since the non-short-circuit or keeps the composer's
    // slot reads in the same order each composition.
    val arrangementChanged = composer.changed(verticalArrangement)
    val alignmentChanged = composer.changed(horizontalAlignment)
    val remembered = composer.rememberedValue()
    // reuse the remembered policy while neither argument changed
    if (!(arrangementChanged or alignmentChanged) && remembered !== Composer.Empty) {
        composer.endReplaceableGroup()
        val policy = remembered as MeasurePolicy
        composer.endReplaceableGroup()
        return policy
    }
    // reuse the cached policy for the default arrangement and alignment,
    // if not, create a new MeasurePolicy
    val created = if (verticalArrangement == SizeSpecs.arrangement &&
        horizontalAlignment == AlignmentSpecs.horizontal
    ) {
        cachedPolicy
    } else {
        MeasurePolicies.create(
            LayoutOrientation.Vertical,
            { totalSize: Int, size: IntArray, layoutDirection: LayoutDirection,
              density: Density, outPosition: IntArray ->
                verticalArrangement.measure(density, totalSize, size, outPosition)
            },
            verticalArrangement.spacing(),
            SizeMode.Wrap,
            SizeState.Horizontal(horizontalAlignment)
        )
    }
    // Stored so the next composition can take the early-return path when the arguments stay equal.
    composer.updateRememberedValue(created)
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    return created
}
