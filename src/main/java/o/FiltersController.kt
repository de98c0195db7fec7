package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The filters of the remote lists: loads the values a filter source offers, and keeps each list's
 * chosen filters under its source path while the app runs, so the list and its filters screen share
 * them.
 */
class FiltersController(private val repository: PrireRoRepository) {

    val filterMap: MutableStateFlow<Map<String, FilterSet>> = MutableStateFlow(emptyMap())

    fun clearFilters(path: String) {
        filterMap.update { it - path }
    }

    /**
     * Loads the filter source at path and reads the values it gives under each of the filter keys,
     * in the keys' order; a key it gives no list for has no values. Null when the load fails.
     */
    suspend fun createSourceFilters(path: String, filters: List<String>): FilterSet? {
        val data = when (val result = repository.loadData(path)) {
            is NetworkResult.Success -> result.data
            else -> return null
        }
        return FilterSet(filters.associateWith { key ->
            (data[key] as? List<*>).orEmpty().mapNotNull { it?.toString() }
        })
    }
}
