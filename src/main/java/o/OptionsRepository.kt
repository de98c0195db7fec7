/*
 * Builds option-list URLs from the active event's base URL, fetches them through PrireRoRepository
 * and turns the rows into Options. fetchOptions returns null when no event is active or the result
 * is not a success, and it never writes the state flow. mutableOptions holds options per path,
 * exposed read-only as options; putEmptyOptions seeds a path, and KeyedOptionsFlow picks one key
 * out of such a map flow.
 */
package o

import android.net.Uri
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OptionsRepository(private val prireRoRepository: PrireRoRepository = DefaultRepository.create()) {

    val mutableOptions: MutableStateFlow<Map<String, Options>> = MutableStateFlow(mapOf())
    val options: StateFlow<Map<String, Options>> = mutableOptions.asStateFlow()

    // Base URL of the active event, or an empty string while no event is active.
    private fun baseUrl(): String = if (!prireRoRepository.hasActiveEvent()) {
        ""
    } else {
        val activeEvent = prireRoRepository.activeEvent
        nativeUrlPrefix(activeEvent.nodeUrl, activeEvent.eid)
    }

    /**
     * A row is kept only if "key" is a non-empty String and "options" a non-empty list; with
     * duplicate keys, toMap keeps the last row.
     */
    private fun toOptions(success: NetworkResult.Success<List<Map<String, Any>>>): Options =
        Options(
            success.data.map {
                val key = it["key"] as? String ?: ""
                val options = it["options"] as? List<*> ?: listOf<String>()
                key to options
            }.filter { it.first.isEmpty().not() }
                .filter { it.second.isEmpty().not() }
                .toMap()
        )

    suspend fun fetchOptions(endpoint: String, filters: List<String>): Options? {
        return if (baseUrl().isEmpty()) {
            null
        } else {
            // Endpoint "/seats" with filters a and b gives base path plus "seats" and a filters
            // parameter of "a,b"; empty filters add no parameter.
            val url = Uri.parse(baseUrl())
                .buildUpon()
                .appendEncodedPath(endpoint.removePrefix("/"))
                .apply { filters.takeIf { it.isNotEmpty() }?.let { appendQueryParameter("filters", it.joinToString(separator = "," )) } }
                .build()
                .toString()

            when (val result = prireRoRepository.fetchUrl(url)) {
                is NetworkResult.Success -> toOptions(result)
                else -> null
            }
        }
    }

    fun putEmptyOptions(path: String) {
        // update may rerun this lambda under contention, so the copy always starts from the latest
        // map, and an existing path is overwritten.
        mutableOptions.update {
            it.toMutableMap().apply { this[path] = Options(emptyMap()) }
        }
    }

    // Emits the options stored under [key], or empty options when the key is missing.
    class KeyedOptionsFlow(private val source: Flow<Map<String, Options>>, private val key: String) : Flow<Options> {
        override suspend fun collect(collector: FlowCollector<Options>) {
            source.collect {
                collector.emit(it[key] ?: Options(emptyMap()))
            }
        }
    }
}
