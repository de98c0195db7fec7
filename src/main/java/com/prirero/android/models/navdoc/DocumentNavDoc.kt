package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A PDF document screen: where the file is (a URL template), the annotation document that goes with
 * it, and which viewer features the event allows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class DocumentNavDoc : NavDoc() {
    var docLocation: String? = null
    /** The id of the user's annotation document; set once the server has stored the first answer. */
    var docId: String? = null
    var parentDocId: String? = null
    @JsonProperty("annotations_allowed")
    var isAnyAnnotationsAllowed: Boolean = false
    @JsonProperty("highlight_annotations_allowed")
    var isHighlightAnnotationsAllowed: Boolean = false
    @JsonProperty("page_bar_enabled")
    var isPageBarEnabled: Boolean = false
    @JsonProperty("live_slides_enabled")
    var isLiveSlidesEnabled: Boolean = false
    @JsonProperty("live_voting_enabled")
    var isLiveVotingEnabled: Boolean = false
    @JsonProperty("text_search_enabled")
    var isTextSearchEnabled: Boolean = false
    @JsonProperty("file_sharing_enabled")
    var isFileSharingEnabled: Boolean = false
    @JsonProperty("portrait_only")
    var isPortraitOnly: Boolean = false
}
