/*
 * Turns a list position into a String key by passing the index, boxed as Any?, and the pair at
 * that index to keyOf.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlin.jvm.internal.Lambda

class SpotManListItemsIndexed1(
    private val keyOf: Function2<Any?, Pair<RowNavDoc, BaseRowInfo>, String>,
    private val list: List<Pair<RowNavDoc, BaseRowInfo>>
) : Lambda<String>(1), Function1<Int, String> {
        override fun invoke(index: Int): String {
            // An index outside 0 until list.size throws IndexOutOfBoundsException from
            // list[index].
            return keyOf.invoke(index, list[index])
        }

    }
