package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A media screen: the URL it plays (or an "app/slug" reference on the event node) and its title. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MediaNavDoc : NavDoc() {
    @JsonProperty("media_url")
    var mediaUrl: String? = null
    @JsonProperty("media_title")
    var mediaTitle: String? = null
    @JsonProperty("autoplay")
    var isAutoPlay: Boolean = false
}
