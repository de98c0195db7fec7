package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.prirero.android.models.SpotManRowNavDoc

/**
 * A screen that lists rows (the side menu): its header rows first, then its content rows, which
 * are read as side-menu rows so that each knows whether the bottom bar shows it too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class EnumNavDoc : RenderableNavDoc() {
    var headers: List<RowNavDoc> = emptyList()
    @JsonDeserialize(contentAs = SpotManRowNavDoc::class)
    var elements: List<RowNavDoc> = emptyList()
    @JsonProperty("banner_layout_enabled")
    var isBannerLayoutEnabled: Boolean = false
}
