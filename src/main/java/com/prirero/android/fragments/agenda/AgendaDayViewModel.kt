/*
 * Exposes a paged, cached stream of agenda rows for one day. A Pager sized from the first-page map
 * feeds SessionsPagingSource, and the Factory hands the provider and map to the ViewModelProvider
 * so it can build this model.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow

class AgendaDayViewModel(
    val agendaProvider : AgendaProvider,
    val firstPage : Map<String, Any?>
) : ViewModel(){
    /**
     * Falls back to 50 when "limit" is absent or not an Int.
     */
    val pageSize = (firstPage["limit"] as? Int ?: 50)
    /**
     * Prefetch is a quarter of the page size by integer division, e.g. 50 gives 12. cachedIn keeps
     * loaded pages for new collectors until viewModelScope ends.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = Pager(
        PagingConfig(
            pageSize = pageSize,
            prefetchDistance = (pageSize/4),
            enablePlaceholders = false,
            initialLoadSize = pageSize
        ),
        pagingSourceFactory = {
            SessionsPagingSource(agendaProvider, firstPage)
        }
    ).flow
        .cachedIn(viewModelScope)
    class Factory(
        private val agendaProvider : AgendaProvider,
        private val firstPage : Map<String, Any?>
    ) : ViewModelProvider.Factory {
        // Whatever class is requested, an AgendaDayViewModel is returned, so the cast is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AgendaDayViewModel(
                agendaProvider = agendaProvider,
                firstPage = firstPage
            ) as T
        }
    }
}
