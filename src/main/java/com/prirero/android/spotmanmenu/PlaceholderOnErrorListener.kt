/*
 * Handles the four callbacks of setExitTransition.AudioAttributesCompatParcelizer, but only the
 * two-argument read does any work: it passes the row info's AudioAttributesImplBaseParcelizer
 * value to placeholderReceiver.read. The other three overrides are empty, so those callbacks are
 * ignored.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.`HoverableKt$hoverable$$inlined$debugInspectorInfo$1`
import o.setEnterSharedElementCallback
import o.setExitTransition

/**
 * Image request listener that hands the row's placeholder on when loading fails.
 */
class PlaceholderOnErrorListener(
    private val placeholderReceiver: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1`,
    private val info: BaseRowInfo
) : setExitTransition.AudioAttributesCompatParcelizer {
    override fun read(request: setExitTransition, throwable: Throwable) {
        // The non-null assertion throws NullPointerException inside the callback if the row info
        // has no AudioAttributesImplBaseParcelizer value. The throwable itself is never examined.
        placeholderReceiver.read(info.AudioAttributesImplBaseParcelizer!!)
    }

    override fun AudioAttributesCompatParcelizer(request: setExitTransition) {
    }

    override fun IconCompatParcelizer(request: setExitTransition) {
    }

    override fun IconCompatParcelizer(
        request: setExitTransition,
        metadata: setEnterSharedElementCallback.RemoteActionCompatParcelizer
    ) {
    }
}
