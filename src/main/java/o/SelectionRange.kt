package o

import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * A text selection between a start anchor and an end anchor.
 */
class SelectionRange {
    /** Anchor where the selection starts. */
    @JvmField
    var start: AnchorInfo? = null

    /** Anchor where the selection ends. */
    @JvmField
    var end: AnchorInfo? = null

    /** Whether the start and end handles have crossed each other. */
    @JvmField
    var handlesCrossed: Boolean = false

    /**
     * One end of a selection.
     */
    class AnchorInfo {
        /** Text direction at the anchor. */
        private var direction: ResolvedTextDirection? = null

        /** Character offset of the anchor. */
        @JvmField
        var offset: Int = 0

        /** Id of the selectable that holds the anchor. */
        private var selectableId: Long = 0

        /**
         * Anchors are equal only when direction, offset and selectableId all match; hashCode uses
         * the same three fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnchorInfo) return false

            if (direction != other.direction) return false
            if (offset != other.offset) return false
            if (selectableId != other.selectableId) return false

            return true
        }

        override fun hashCode(): Int {
            // direction must be set before hashing, because the !! throws NullPointerException
            // when it is null.
            var result = direction!!.hashCode()
            // Standard 31-multiplier combination, so changing the field order changes the hash.
            result = 31 * result + offset
            result = 31 * result + selectableId.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnchorInfo(direction=$direction, offset=$offset, selectableId=$selectableId)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionRange) return false

        // Compared with AnchorInfo.equals, so two selections whose anchors are both null count as
        // equal here.
        if (start != other.start) return false
        if (end != other.end) return false
        if (handlesCrossed != other.handlesCrossed) return false

        return true
    }

    override fun hashCode(): Int {
        // Both anchors must be set before hashing, because each !! throws when its anchor is null.
        var result = start!!.hashCode()
        result = 31 * result + end!!.hashCode()
        result = 31 * result + (if (handlesCrossed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
    }
}
