package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader

/** A slider block's data: where its page blocks come from ("ds") and how it slides. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SliderBlockData : MultipleActionBlockData<SliderContent>() {
    @JsonProperty("ds")
    var dataSource: DataSource? = null

    @JsonProperty("slider_config")
    var sliderConfig: SliderConfig? = null

    /** Loads the page blocks; null without a data source. */
    val sourceLoader: SourceLoader?
        @JsonIgnore get() = dataSource?.let { SourceLoader.forDataSource(it) }
}
