package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/** Holds a shared [JsonNode] provider whose default value is [MissingNode]. */
public object startLocation {
    /**
     * Built once when the object initializes and then shared by every caller.
     */
    private val factory: `HoverableKt$hoverable$2$invoke$emitExit$1`<JsonNode> =
        `AndroidOverScrollKt$overScroll$1`<JsonNode>(::defaultFactory)

    /**
     * MissingNode marks an absent value without using null.
     */
    private fun defaultFactory(): JsonNode = MissingNode.getInstance()

    /** @return the shared [JsonNode] provider. */
    @JvmStatic
    fun factory(): `HoverableKt$hoverable$2$invoke$emitExit$1`<JsonNode> = factory
}
