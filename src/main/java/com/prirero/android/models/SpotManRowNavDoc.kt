package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.RowNavDoc

/**
 * A row of the side menu. A row that the bottom bar also shows is left out of the menu.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class SpotManRowNavDoc : RowNavDoc() {
    @JsonProperty("in_nav_bar")
    var isInNavBar: Boolean = false
}
