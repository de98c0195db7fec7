/*
 * Composable body that colours the screen background from the directives and hosts SpotManListBox
 * as the scaffold's content.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import o.Color
import o.ComposableLambdaRows
import o.Composer
import o.DirectivesLocal
import o.ScaffoldLayout

internal class SpotManContentLambda(
    private val fragment: SpotManMenuComposeFragment,
) : (Composer, Int) -> Unit {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // The body is skipped only when (p2 and 0b1011) equals 0b0010 and the composer allows
        // skipping, e.g. p2 = 2 skips, while p2 = 3 gives 3 xor 2 = 1 and recomposes.
        if (p2 and 0b1011 xor 0b0010 == 0 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The directives come from DirectivesLocal, which SpotManMenuRootContent provides, and
            // the cast fails if the value held there is not a non-null JsonNode.
            val backgroundColor: Int = Themer.getColorForActionBar(
                "content_view",
                p1.consume(DirectivesLocal.local()) as JsonNode,
                ContrastModeColor.Background4
            )
            ScaffoldLayout.Scaffold(
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                Color(backgroundColor.toULong() shl 32),
                0L,
                ComposableLambdaRows.rowsContent(p1, -819891167, SpotManListBox(fragment)),
                p1,
                2097152,
                12582912,
                98303
            )
        }
    }
}
