/*
 * Builds agenda analytics events, and each constructor picks a fixed event name before passing its
 * values upward.
 */
package o

open class AgendaFiltersActionEvent: AgendaAnalyticsEvent {
    constructor(listId: String) : super("agenda-filters-clear", listId)
    constructor(listId: String, layoutOpen: Boolean, source: String?) : super("agenda-filters-close", listId, layoutOpen, source)
    /**
     * The list id comes first, then a null, then the filters, with the query last.
     */
    constructor(listId: String, query: String, filters: String?) : super("agenda-search", listId, null, filters, query)
}
