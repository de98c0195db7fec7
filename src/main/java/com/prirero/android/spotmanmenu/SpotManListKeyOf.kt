/*
 * Key function for list rows. It ignores the index and returns the RowNavDoc id, so two rows
 * sharing an id get the same key.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlin.jvm.internal.Lambda

internal object SpotManListKeyOf : Lambda<String>(2),
    Function2<Any?, Pair<RowNavDoc, BaseRowInfo>, String> {
        override fun invoke(index: Any?, pair: Pair<RowNavDoc, BaseRowInfo>): String {
            return pair.first.id
        }

    }
