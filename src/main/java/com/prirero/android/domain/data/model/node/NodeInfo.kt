package com.prirero.android.domain.data.model.node

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Where an event lives: the node that the activation service names for an activation code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NodeInfo(
        @JsonProperty("node_url") val nodeUrl: String? = null,
        @JsonProperty("event_id") val eventId: String? = null
) : Serializable {

    /** Activation with a person's field and value (for example a badge code and an email). */
    data class ActivationPlus(val paxField: String?, val paxValue: String?) : Serializable
}
