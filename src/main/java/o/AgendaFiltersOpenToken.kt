/*
 * Builds a TypedListToken of kind "agenda-filters-open" for the given list id.
 */
package o

class AgendaFiltersOpenToken(
        listId: String
) : TypedListToken("agenda-filters-open", listId)
