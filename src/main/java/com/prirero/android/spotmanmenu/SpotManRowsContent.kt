/*
 * Starts the one-off row load and wraps the screen content in the app's Material theme.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc
import kotlin.jvm.internal.Ref
import o.AppTheme
import o.ComposableLambdaRows
import o.Composer
import o.LoadEffect

internal class SpotManRowsContent(
    private val fragment: SpotManMenuComposeFragment,
    private val rows: List<RowNavDoc>,
    private val directives: Ref.ObjectRef<JsonNode>,
) : (Composer, Int) -> Unit {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        if (p2 and 0b1011 xor 0b0010 == 0 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Because the effect is keyed on Unit, the load runs once when this content enters the
            // composition. Recomposition does not relaunch it, even if the rows or the ref's value
            // change.
            LoadEffect.LaunchedEffect(Unit, LoadRowsSuspendLambda(fragment, rows, directives), p1)
            // Applies the Material theme around SpotManContentLambda, so the scaffold and the list
            // render under it.
            AppTheme.MaterialTheme(
                null,
                null,
                null,
                ComposableLambdaRows.rowsContent(p1, -819890266, SpotManContentLambda(fragment)),
                p1,
                3072,
                7
            )
        }
    }
}
