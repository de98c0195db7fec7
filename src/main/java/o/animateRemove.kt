/*
 * Supplies animateChange values through read(), which delegates to
 * isUpdated.IconCompatParcelizer(). A nested holder class keeps one shared animateRemove instance
 * in its companion. Its five fields come from the same factory addSystemView uses for its running
 * flag and target.
 */
package o

class animateRemove : consumeTextFutureAndSetBlocking<animateChange> {

    /**
     * Each call delegates again, so nothing is cached in this class.
     */
    override fun read(): animateChange {
        return isUpdated.IconCompatParcelizer()
    }

    class write {

        companion object {
            @JvmField
            val RemoteActionCompatParcelizer: animateRemove = animateRemove()
        }

        /**
         * This is the only field started from the Int 0. The other four start from 0f, so their
         * values are floats.
         */
        @JvmField
        val AudioAttributesCompatParcelizer: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1` =
            `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
                0,
                null
            )

        @JvmField
        val AudioAttributesImplApi21Parcelizer: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1` =
            `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
                0f,
                null
            )

        @JvmField
        val write: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1` =
            `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
                0f,
                null
            )

        @JvmField
        val IconCompatParcelizer: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1` =
            `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
                0f,
                null
            )

        @JvmField
        val read: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1` =
            `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
                0f,
                null
            )

    }

}
