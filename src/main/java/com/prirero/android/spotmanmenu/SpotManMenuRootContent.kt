/*
 * Root composable for the menu. It provides two composition locals and then composes
 * SpotManRowsContent beneath them.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc
import kotlin.jvm.internal.Ref
import o.ComposableLambdaRows
import o.Composer
import o.CompositionLocals
import o.DirectivesLocal
import o.HoverPair
import o.HoverScopes
import o.LocalOwner

internal class SpotManMenuRootContent(
    private val directives: Ref.ObjectRef<JsonNode>,
    private val fragment: SpotManMenuComposeFragment,
    private val rows: List<RowNavDoc>,
) : (Composer, Int) -> Unit {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        if (p2 and 0b1011 xor 0b0010 == 0 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The default hover scope is bound to the current LocalOwner, and DirectivesLocal is
            // bound to the directives ref's element as read during this composition.
            val values = arrayOf(
                HoverPair(HoverScopes.getDefaultScope(), LocalOwner.current(p1)),
                HoverPair(DirectivesLocal.local(), directives.element),
            )
            // Everything composed inside this provider, including SpotManContentLambda's consume
            // of DirectivesLocal, sees these values; composables outside it do not.
            CompositionLocals.CompositionLocalProvider(
                values,
                ComposableLambdaRows.rowsContent(p1, -819890684, SpotManRowsContent(fragment, rows, directives)),
                p1,
                56
            )
        }
    }
}
