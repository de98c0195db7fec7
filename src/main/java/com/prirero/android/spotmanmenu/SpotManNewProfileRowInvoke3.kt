/*
 * Binds a fixed RowNavDoc to a one-argument row handler, giving a no-argument callback that calls
 * onClick(doc) when invoked.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.navdoc.RowNavDoc
import kotlin.jvm.internal.Lambda

internal class SpotManNewProfileRowInvoke3(
    private val onClick: Function1<RowNavDoc, Unit>,
    private val doc: RowNavDoc
) :
    Lambda<Unit>(0), Function0<Unit> {
        override fun invoke() {
            onClick(doc)
        }
    }
