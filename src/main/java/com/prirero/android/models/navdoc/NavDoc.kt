package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.DataSource
import com.prirero.android.models.NavEvent
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.notes.model.NoteNavDoc
import java.io.Serializable

/**
 * A nav document: one screen of the event as the server describes it. Its `navtype` names the
 * screen kind (see [NavDirectionsType]) and picks the subclass it is read into; a kind without a
 * subclass of its own is read as a plain NavDoc.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "navtype",
        visible = true, defaultImpl = NavDoc::class)
@JsonSubTypes(
        JsonSubTypes.Type(value = BlocksListNavDoc::class, name = "blocks_list_nav"),
        JsonSubTypes.Type(value = AgendaNavDoc::class, name = "agenda_nav"),
        JsonSubTypes.Type(value = DecoratedNavDoc::class, name = "list_nav"),
        JsonSubTypes.Type(value = MediaNavDoc::class, name = "media_nav"),
        JsonSubTypes.Type(value = SessionsNavDoc::class, name = "sessionslist_nav"),
        JsonSubTypes.Type(value = DocumentNavDoc::class, name = "document_nav"),
        JsonSubTypes.Type(value = EnumNavDoc::class, name = "enum_nav"),
        JsonSubTypes.Type(value = RenderableNavDoc::class, name = "carousel_nav"),
        JsonSubTypes.Type(value = WebViewNavDoc::class, name = "webview_nav"),
        JsonSubTypes.Type(value = ScannerNavDoc::class, name = "scanner_nav"),
        JsonSubTypes.Type(value = NoteNavDoc::class, name = "note_nav"),
        JsonSubTypes.Type(value = MessageNavDoc::class, name = "conversation_nav"),
        JsonSubTypes.Type(value = MessageNavDoc::class, name = "newmessage_nav"),
        JsonSubTypes.Type(value = com.prirero.android.modules.meeting.data.MeetingNavDoc::class, name = "newmeeting_nav")
)
open class NavDoc : Serializable {

    @JsonProperty("_id")
    var id: String? = null
    var navtype: String? = null
    var title: String? = null
    @JsonProperty("ds")
    var dataSource: DataSource? = null
    var remoteDs: Map<String, Any>? = null
    /** Where a remote list's filters come from: their source "path" and the "filters" keys. */
    var remoteDsFilters: Map<String, Any>? = null
    var dsContext: Map<String, Any> = emptyMap()
    var analyticParams: Map<String, Any>? = null
    /** The nav's own translations, looked up before the event's. */
    var i18n: Map<String, Any>? = null
    /** What the screen does on its events (a tap on the last page, ...). */
    @JsonProperty("on")
    var navEventSpecs: List<NavEvent>? = null
    var navigationBarActions: List<NavigationBarAction>? = null
    @JsonProperty("fullscreen")
    var isFullscreen: Boolean = false
    @JsonProperty("no_cache")
    var isNoCache: Boolean = false

    @JsonIgnore
    @Transient
    private var loader: SourceLoader? = null

    @get:JsonIgnore
    open val navDirectionsType: NavDirectionsType
        get() = NavDirectionsType.fromNavString(navtype)

    /** The template under [key] of the row render info; a doc without one has none. */
    open fun getMustacheTemplate(key: String): String? = null

    /** Loads the screen's data from its data source; null when it has none. */
    @get:JsonIgnore
    val sourceLoader: SourceLoader?
        get() = loader ?: dataSource?.let { SourceLoader.forDataSource(it, id) }?.also { loader = it }

    /** How rows are rendered: their kind, their templates, and the templates of a paginated list. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class RenderInfo : Serializable {
        /** The row kind a row document renders as (for example "profilerow_nav"). */
        var rowNavRenderType: String? = null
        var mustacheTemplates: Map<String, Any> = emptyMap()
        var paginationTemplates: PaginationTemplates? = null

        @JsonIgnoreProperties(ignoreUnknown = true)
        class PaginationTemplates : Serializable {
            var title: String? = null
            /** Renders a row's page key, the page (day) it is listed under. */
            var key: String? = null
            var startPageKey: String? = null
        }
    }
}
