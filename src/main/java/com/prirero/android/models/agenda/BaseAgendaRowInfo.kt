package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.io.Serializable

/**
 * One row of an agenda day: a session, a master row that expands into its slots, or a banner,
 * chosen by row_type. Its times come as display text and as epoch milliseconds; its actions run
 * on a tap; the last row of a page carries the key of the next page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "row_type",
        visible = true, defaultImpl = RegularAgendaRowInfo::class)
@JsonSubTypes(
        JsonSubTypes.Type(value = MasterAgendaRowInfo::class, name = "master"),
        JsonSubTypes.Type(value = BannerAgendaRowInfo::class, name = "banner"),
        JsonSubTypes.Type(value = RegularAgendaRowInfo::class, name = "regular")
)
abstract class BaseAgendaRowInfo : Serializable {
    @JsonProperty("id")
    var id: String? = null
    @JsonProperty("row_type")
    var rowType: String? = null
    var title: String? = null
    var subtitle: String? = null
    var start: String? = null
    var end: String? = null
    @JsonProperty("start_ts")
    var startTimestamp: Long? = null
    @JsonProperty("end_ts")
    var endTimestamp: Long? = null
    var actions: List<Map<String, Any?>>? = null
    @JsonProperty("next_page")
    var nextPage: Map<String, Any?>? = null

    abstract fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int)
}
