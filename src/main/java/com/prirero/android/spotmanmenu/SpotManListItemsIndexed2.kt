/*
 * Draws one indexed row. It folds scope and index into a dirty mask, skips the row when the
 * composer allows it, and otherwise passes the pair to fragment.toComposable along with a last-row
 * flag.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlin.jvm.internal.Lambda
import o.`ClickableKt$clickable$4$gesture$1$2`
import o.needMoreInput

class SpotManListItemsIndexed2(
    private val items: List<Pair<RowNavDoc, BaseRowInfo>>,
    private val fragment: SpotManMenuComposeFragment,
    private val allItems: List<Pair<RowNavDoc, BaseRowInfo>>
) : Lambda<Unit>(4),
    Function4<needMoreInput, Int, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit> {
        override fun invoke(
            scope: needMoreInput,
            index: Int,
            composer: `ClickableKt$clickable$4$gesture$1$2`,
            changed: Int
        ) {
            var dirty = changed
            // The bits in 14 and 112 are filled in only when the caller left them clear: 4 or 2
            // from composer.read(scope), then 32 or 16 from composer.read(index).
            if (changed and 14 == 0) {
                dirty = changed or if (composer.read(scope)) 4 else 2
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (composer.read(index)) 32 else 16
            }
            // Nothing changed and the composer may skip: leave the item as it is
            if (((dirty and 731) xor 146) == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.initViewTreeOwners()
                return
            }
            val pair = items[index]
            // With three rows, only index 2 gets true. An empty allItems has lastIndex -1, so no
            // index matches.
            fragment.toComposable(
                pair,
                index == allItems.lastIndex,
                composer,
                520
            )
        }

    }
