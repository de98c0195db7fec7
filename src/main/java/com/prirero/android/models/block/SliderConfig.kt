package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** How a slider moves: the time between pages when it slides by itself, none to stay put. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SliderConfig {
    @JsonProperty("auto_sliding_millis")
    var autoSlidingMillis: Long? = null
}
