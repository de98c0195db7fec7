/*
 * Loads pages of rows from a remote endpoint for the Paging library, using a string bookmark sent
 * by the server as the page key. Each load builds a URL from the active event's base URL, the
 * path, the bookmark, the search text and the filters. It fetches that URL through the repository
 * and maps each returned document to a row. Paging runs forward only: pages carry no previous key,
 * and it stops when the server sends no bookmark. Empty results become errors that tell search,
 * filter and plain empty cases apart.
 */
package o

import android.net.Uri
import android.util.TypedValue
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class RemotePagingSource(
    navDoc: RenderableNavDoc,
    private val repository: PrireRoRepository,
    private val path: String,
    private val searchQuery: String,
    private val filters: Map<String, List<String>>
) : PagingSource<String, BaseRowInfo>() {
    
    /**
     * Documents for which the mapper returns null are dropped from the page.
     */
    private val rowMapper = RowInfoReader<BaseRowInfo>(navDoc)
    
    // The base url is resolved through a reflectively loaded class
    private val baseUrl = repository.activeEventOrNull?.let {
        // Evaluated once when the source is built; with no active event the URL stays empty and
        // every load fails early.
        with(it) {
            try {
                val complexToFloat = TypedValue.complexToFloat(0)
                (nextLongValue.write(
                    31 - android.os.Process.getGidForName(""),
                    if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                ) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Rethrows the cause when there is one, so the underlying exception surfaces
                // instead of the reflection wrapper.
                throw e.cause ?: e
            }
        }
    } ?: ""
    
    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseRowInfo> {
        if (baseUrl.isEmpty()) return LoadResult.Error(Throwable("Event url is empty"))
        
        // Null or empty on a first load or refresh; later loads get the previous page's bookmark.
        val bookmark = params.key
        val url = buildUrl(bookmark)
        
        return when (val result = repository.loadData(url)) {
            is NetworkResult.Error -> LoadResult.Error(result.exception)
            is NetworkResult.Success -> result.toPagingResult()
            NetworkResult.Loading -> {
                LoadResult.Error(Throwable("Loading shouldn't be emitted in RemotePagingSource"))
            }
        }
    }
    
    private fun NetworkResult.Success<Map<String, *>>.toPagingResult(): LoadResult<String, BaseRowInfo> {
        // A response without a documents list is reported as an error, not as an empty page.
        val documentsList = data["documents"] as? List<*>
            ?: return LoadResult.Error(Throwable("Could not calculate row info"))
        
        val rows = documentsList.mapNotNull { docAsAny ->
            val doc = docAsAny as Map<*, *>
            rowMapper.rowInfo(mapOf("doc" to doc, "_id" to (doc["_id"] ?: "")))
        }
        
        return if (rows.isNotEmpty()) {
            // An absent or empty bookmark becomes a null next key, which ends paging.
            val bookmark = (data["bookmark"] as? String)?.takeIf { it.isNotEmpty() }
            LoadResult.Page(rows, null, bookmark)
        } else {
            // Search text is checked before filters, so a search combined with filters that finds
            // nothing reports the search error.
            when {
                searchQuery.isNotEmpty() -> LoadResult.Error(PaginatedListError.NoResultsForSearchQuery)
                filters.isNotEmpty() -> LoadResult.Error(PaginatedListError.NoResultsForFilters)
                else -> LoadResult.Error(PaginatedListError.NoData)
            }
        }
    }
    
    private fun buildUrl(key: String?): String {
        val urlBuilder = Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath(path.removePrefix("/"))
        
        // Empty keys request the first page without a bookmark.
        if (key.isNullOrEmpty().not()) {
            urlBuilder.appendQueryParameter("bookmark", key)
        }
        
        searchQuery.takeIf { it.isNotEmpty() }
            ?.let { urlBuilder.appendQueryParameter("search", it) }
        
        // Each filter becomes one query parameter with its values joined by commas, e.g. track=[A,
        // B] gives track=A,B with the comma encoded; filters with no values are skipped.
        if (filters.isNotEmpty()) {
            filters.forEach { (key, values) ->
                if (values.isNotEmpty()) {
                    urlBuilder.appendQueryParameter(key, values.joinToString(","))
                }
            }
        }
        
        return urlBuilder.build().toString()
    }
    
    /**
     * Refresh always restarts from the first page, since an empty key adds no bookmark.
     */
    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String? = ""
}
