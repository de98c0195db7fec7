package o

/**
 * An agenda analytics event: its name, and the agenda's list id with whether the filters were
 * applied, the selected filters (as JSON) and the search query, each left null where the event has
 * none.
 */
open class AgendaAnalyticsEvent(
    name: String,
    listId: String,
    hasBeenApplied: Boolean? = null,
    filters: String? = null,
    query: String? = null
) : AnalyticsEvent(name, AgendaFiltersEventProperty(listId).also {
    it.hasBeenApplied = hasBeenApplied
    it.filters = filters
    it.query = query
})
