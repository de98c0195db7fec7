package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/** The session or item a note belongs to: its title and the actions a tap on it runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
class NoteParentInfo {
    var title: String? = null
    @JsonProperty("actions")
    var actionsData: List<MutableMap<String, Any?>> = emptyList()
    /** The runscript actions, filled from actionsData. */
    @JsonIgnore
    val actions: MutableList<AppScriptInfo> = mutableListOf()
}
