package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/** A script shown as a labelled button (a post's "load previous replies"). */
@JsonIgnoreProperties(ignoreUnknown = true)
class LabeledScript : AppScriptInfo() {
    @JsonProperty("label")
    var label: String? = null
}
