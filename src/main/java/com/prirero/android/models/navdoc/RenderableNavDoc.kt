package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.RowInflater

/**
 * A nav document whose data is shown as rows: how the rows render (one render info, or one per
 * row kind), their theme override and whether they lie in a grid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class RenderableNavDoc : NavDoc() {

    var renderInfo: RenderInfo = RenderInfo()
    /** Render infos by row kind (for example "master" sessions); a kind without one uses [renderInfo]. */
    var renderInfos: Map<String, RenderInfo> = emptyMap()
    @JsonProperty("row_theme")
    var rowThemeOverride: JsonNode? = null
    var gridLayout: Boolean = false

    fun getRenderInfo(rowKind: String?): RenderInfo = renderInfos[rowKind] ?: renderInfo

    /** How a row of the given kind renders: its render info's row type (unknown types fall back in fromString). */
    fun getRowRenderType(rowKind: String?): RowRenderType = RowRenderType.fromString(getRenderInfo(rowKind).rowNavRenderType)

    @Transient private var rowInflater: RowInflater<RowInflater.IconCompatParcelizer, BaseRowInfo>? = null

    /** The inflater of this doc's rows, made for it once; adapters set its theme node before each use. */
    @get:JsonIgnore
    val inflater: RowInflater<RowInflater.IconCompatParcelizer, BaseRowInfo>
        @Suppress("UNCHECKED_CAST")
        get() = rowInflater ?: (getRowRenderType(null).getInflater(this) as RowInflater<RowInflater.IconCompatParcelizer, BaseRowInfo>).also { rowInflater = it }

    @get:JsonIgnore
    val mustacheTemplates: Map<String, Any>
        get() = renderInfo.mustacheTemplates

    override fun getMustacheTemplate(key: String): String? = mustacheTemplates[key]?.toString()

    fun useGridLayout() = gridLayout
}
