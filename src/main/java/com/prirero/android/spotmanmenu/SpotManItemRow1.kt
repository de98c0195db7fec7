/*
 * Click handler for an item row. It passes the row's navEventSpecs, null, the row info's
 * MediaSessionCompat$ResultReceiverWrapper and the fragment's context to
 * MediaBrowserCompat$CustomActionResultReceiver.read.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlin.jvm.internal.Lambda
import o.`MediaBrowserCompat$CustomActionResultReceiver`

internal class SpotManItemRow1(
    private val doc: RowNavDoc,
    private val info: BaseRowInfo,
    private val fragment: SpotManMenuComposeFragment
) :
    Lambda<Unit>(1), Function1<RowNavDoc, Unit> {
        override fun invoke(it: RowNavDoc) {
            // The invoke argument is ignored in favour of the doc captured at construction, and
            // fragment.context is read when the click happens.
            `MediaBrowserCompat$CustomActionResultReceiver`.read(doc.navEventSpecs, null, info.`MediaSessionCompat$ResultReceiverWrapper`, fragment.context)
        }

    }
