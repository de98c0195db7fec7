package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc

/**
 * The note screen: the note's document (none for a new note, which gets the parent's id), the
 * screen's features (rich media text, a hidden session link) and the scripts that save the note,
 * delete it and load its parent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class NoteNavDoc : NavDoc() {
    @JsonProperty("doc_id")
    var docId: String? = null
    @JsonProperty(NoteDocument.KEY_PARENT_DOC_ID)
    var parentDocId: String? = null
    var features: Map<String, Any?> = emptyMap()
    var actions: Actions = Actions()

    /** A link to the session or item the note belongs to is shown unless the feature hides it. */
    fun hideSessionLink(): Boolean = features["hide_session_link"] == true

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : java.io.Serializable {
        var save: AppScriptInfo? = null
        @JsonProperty("delete")
        var deleteButton: AppScriptInfo? = null
        var parent: AppScriptInfo? = null
    }
}
