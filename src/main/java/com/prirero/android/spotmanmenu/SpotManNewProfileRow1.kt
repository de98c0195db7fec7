/*
 * Click handler for a new-profile row. It passes the captured rowNavDoc's navEventSpecs, null, the
 * row info's MediaSessionCompat$ResultReceiverWrapper and the fragment's context to
 * MediaBrowserCompat$CustomActionResultReceiver.read.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlin.jvm.internal.Lambda
import o.`MediaBrowserCompat$CustomActionResultReceiver`

internal class SpotManNewProfileRow1(
    private val rowNavDoc: RowNavDoc,
    private val info: BaseRowInfo,
    private val fragment: SpotManMenuComposeFragment
) :
    Lambda<Unit>(1), Function1<RowNavDoc, Unit> {
        /**
         * The RowNavDoc argument is ignored, so events always come from the doc captured at
         * construction.
         */
        override fun invoke(it: RowNavDoc) {
            val navEventSpecs: List<NavEvent> = rowNavDoc.navEventSpecs
            `MediaBrowserCompat$CustomActionResultReceiver`.read(navEventSpecs, null, info.`MediaSessionCompat$ResultReceiverWrapper`, fragment.context)
        }

    }
