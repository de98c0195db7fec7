/*
 * Builds the filter panel state for a nav doc's remote data source. The filter and data paths come
 * from the nav doc's maps. On creation, a coroutine asks the FiltersController to build the source
 * filters. It then publishes them through filterFlow together with the selection already stored
 * under the data path. The Factory builds the model with the default controller.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import o.RemoteFiltersViewState as FilterRequest

/** A ViewModel that loads the filters of a nav doc's remote data source */
class TokenColumnViewModel(
    private val navDoc: NavDoc,
    private val filtersController: FiltersController = FiltersProvider.filtersController()
) : ViewModel() {

    /**
     * Falls back to an empty string when the map is missing or its "path" entry is not a String.
     */
    private val filterPath: String = (navDoc.remoteDsFilters?.get("path") as? String) ?: ""

    private val remotePath: String = (navDoc.remoteDs?.get("path") as? String) ?: ""

    /**
     * Replaced in init by a copy of the stored selection, so edits to it leave the controller's
     * map unchanged.
     */
    var selectedFilters: MutableMap<String, List<String>> = mutableMapOf()

    class Factory(private val navDoc: NavDoc) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TokenColumnViewModel(
                navDoc
            ) as T
        }
    }

    var isActive = false

    /** The store the chosen filters are saved in, and this list's key there. */
    val store: FiltersController get() = filtersController
    val path: String get() = remotePath

    /**
     * Starts as loading; if the nav doc has no filter list or createSourceFilters returns null, no
     * other value is emitted.
     */
    val filterFlow: MutableStateFlow<FilterRequest> = MutableStateFlow(FilterRequest(loading = true))

    val filterFlowAdapter: StateFlow<FilterRequest> =
        filterFlow.asStateFlow()


    /** Loads the source filters and publishes them together with the stored selection */
    init {
        viewModelScope.launch {
            // The cast does not check element types; anything other than a list ends the coroutine
            // before it emits.
            val filters = navDoc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch
            filterFlow.emit(FilterRequest(loading = true))
            val initialFilters = filtersController.createSourceFilters(
                filterPath,
                filters
            )
            val initialFilterSet =
                filtersController.filterMap.value[remotePath] ?: FilterSet(emptyMap())
            selectedFilters = initialFilterSet.values.toMutableMap()

            initialFilters?.let {
                // Every filter group starts expanded, and the selection is built from a copy of
                // the map.
                filterFlow.emit(
                    FilterRequest(
                        filters = it.values,
                        selectedFilters = FilterSet(selectedFilters.toMutableMap()).values,
                        expandAll = true
                    )
                )
            }
        }
    }
}
