/*
 * Fills a lazy column from RowNavDoc and BaseRowInfo pairs. It gives includeNull.write the item
 * count, a key function built from SpotManListKeyOf and the list, and a content block that wraps
 * SpotManListItemsIndexed2.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlin.jvm.internal.Lambda
import o.`ScrollableKt$ModifierLocalScrollableContainer$1`
import o.includeNull

internal class SpotManListLazy(
    private val list: List<Pair<RowNavDoc, BaseRowInfo>>,
    private val fragment: SpotManMenuComposeFragment
) :
    Lambda<Unit>(1), Function1<includeNull, Unit> {
        override fun invoke(lazyColumn: includeNull) {
            val key = SpotManListKeyOf
            val size = list.size

            val itemKeyOfPint = if (key != null) {
                SpotManListItemsIndexed1(key, list)
            } else {
                null
            }

            // The same list is passed as both items and allItems, so the last-row flag is checked
            // against the very rows being indexed.
            val itemsIndexed = SpotManListItemsIndexed2(
                list,
                fragment,
                list,
            )
            lazyColumn.write(
                size,
                itemKeyOfPint,
                `ScrollableKt$ModifierLocalScrollableContainer$1`(-985537359, true).apply {
                    this.read(itemsIndexed)
                },
            )
        }

    }
