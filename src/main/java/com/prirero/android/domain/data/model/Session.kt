package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The node's session document for the active event, kept as the fields the node sends. */
@JsonIgnoreProperties(ignoreUnknown = true)
class Session {
    val fields: MutableMap<String, Any?> = LinkedHashMap()

    @JsonAnySetter
    fun set(name: String, value: Any?) {
        fields[name] = value
    }
}
