/*
 * Reasons a paginated list can report, each a Throwable singleton for exhaustive when checks.
 */
package com.prirero.android.fragments.paginatedlist

sealed class PaginatedListError : Throwable() {
    object NoResultsForSearchQuery : PaginatedListError()

    object NoResultsForFilters : PaginatedListError()

    object NoData : PaginatedListError()
}
