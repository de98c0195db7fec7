package com.prirero.android.fragments.paginatedlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.prirero.android.models.navdoc.DecoratedNavDoc
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import o.FilterSet
import o.FiltersController
import o.FiltersProvider
import o.PaginatedListViewState
import o.PrireRoRepository
import o.AppComponents
import o.RemotePagingSource

/**
 * The state of a paginated list: its search text, the filters chosen for its remote source (kept
 * by the FiltersController under the source's path) and the pages of rows they select, loaded from
 * the remote source afresh whenever either changes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PaginatedListViewModel(
    private val navDoc: DecoratedNavDoc,
    private val repository: PrireRoRepository = AppComponents.repository,
    filtersController: FiltersController = FiltersProvider.filtersController()
) : ViewModel() {

    private val path: String = (navDoc.remoteDs?.get("path") as? String) ?: ""

    val query = MutableStateFlow("")

    val filters: StateFlow<FilterSet> = filtersController.filterMap
        .map { it[path] ?: FilterSet(emptyMap()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, filtersController.filterMap.value[path] ?: FilterSet(emptyMap()))

    /** True from a pull to refresh until the reloaded pages are handed on. */
    val refreshingState = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshingState

    /** Each value set is a request to reload the list, which refreshEvents passes on once. */
    val refreshRequests = MutableLiveData<Unit>()
    private val refreshChannel = Channel<Unit>(Channel.CONFLATED)
    private val refreshObserver = Observer<Unit> { refreshChannel.trySend(Unit) }
    val refreshEvents: Flow<Unit> = refreshChannel.receiveAsFlow()

    /** Loading until the first pages of the current search and filters are ready to present. */
    val uiState: StateFlow<PaginatedListViewState> = combine(query, filters) { text, chosen -> text to chosen.values }
        .flatMapLatest { (text, chosen) ->
            Pager(PagingConfig(pageSize = PAGE_SIZE)) {
                RemotePagingSource(navDoc, repository, path, text, chosen)
            }.flow
                .map { PaginatedListViewState(data = it) }
                .onEach { refreshingState.value = false }
                .onStart { emit(PaginatedListViewState(loading = true)) }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, PaginatedListViewState(loading = true))

    init {
        refreshRequests.observeForever(refreshObserver)
    }

    fun search(text: String) {
        query.value = text
    }

    override fun onCleared() {
        refreshRequests.removeObserver(refreshObserver)
    }

    class Factory(private val navDoc: DecoratedNavDoc) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PaginatedListViewModel(navDoc) as T
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
