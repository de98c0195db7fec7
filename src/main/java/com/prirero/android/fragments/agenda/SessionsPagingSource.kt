/*
 * Loads the agenda page by page. Each load renders the data source's path, headers and parameters
 * with the template engine, then sends the request through the repository on its dispatcher. The
 * response field is converted into agenda rows. Page keys are maps, the next key comes from the
 * last row, and loading only moves forward.
 */
package com.prirero.android.fragments.agenda

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import kotlinx.coroutines.withContext

import o.Logger as ExceptionReporter
import o.TemplateRenderer as RenderEngine
import o.PrireRoRepository as Repository
import o.AppComponents
import o.nextLongValue

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    firstPage: Map<String, Any?>,
    private val repository: Repository = AppComponents.repository,
    private val renderValues: RenderValues = RenderValues()
) : PagingSource<Map<String, Any?>, BaseAgendaRowInfo>() {
    /**
     * Used when Paging passes no key, which covers the first load and every refresh.
     */
    private val firstPage: Map<String, Any?> = firstPage

    /**
     * Returning null makes every refresh start again from firstPage.
     */
    override fun getRefreshKey(state: PagingState<Map<String, Any?>, BaseAgendaRowInfo>): Map<String, Any?>? = null

    override suspend fun load(params: LoadParams<Map<String, Any?>>): LoadResult<Map<String, Any?>, BaseAgendaRowInfo> {
        val currentPage = params.key ?: firstPage

        return try {
            val data = buildRequest(currentPage)

            // An empty page, including the case where no event is active, counts as a failure
            // rather than the end of the list.
            if (data.isEmpty()) {
                throw IllegalStateException("Empty list.")
            }

            // A null nextPage on the last row ends paging, and prevKey is always null.
            val nextPage = data.lastOrNull()?.nextPage

            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextPage
            )
        } catch (exception: Exception) {
            // Only the reporter sees the real exception; the list receives a generic error.
            ExceptionReporter.report(exception)

            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    private suspend fun buildRequest(page: Map<String, Any?>): List<BaseAgendaRowInfo> {
        val read = repository.activeEventOrNull ?: return emptyList()

        val agendaNavDoc = agendaProvider.agendaNavDoc
        // A navigation document without a data source throws here, and load catches it.
        val dataSource = agendaNavDoc.dataSource!!

        val eid = read.eid
        val node = read.nodeUrl
        val jsPath = getRenderedString(dataSource.jsPath)

        // The endpoint is built by a reflectively resolved helper.
        val url = try {
            // The arguments go in the order node URL, event id, rendered path, to a static
            // three-String write method on the class returned by nextLongValue.write.
            val args = arrayOfNulls<Any>(3)
            args[2] = jsPath
            args[1] = eid
            args[0] = node
            val index = 31 - TextUtils.lastIndexOf("", '0')
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val sign = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
            (nextLongValue.write(index, sign, (ViewConfiguration.getTouchSlop() shr 8).toChar()) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, *args) as String
        } catch (e: Throwable) {
            // Reflection wraps the helper's failures; rethrowing the cause passes the real
            // exception on to load.
            throw e.cause ?: e
        }

        val headers = getRenderedHeaders(dataSource)
        // The configured params are copied so that the data source is left unchanged; page
        // overrides any configured entry, while search and filters are added only when set.
        val params = HashMap<String, Any>(dataSource.params.orEmpty()).apply {
            put("page", page)
            agendaProvider.searchText?.let { put("search", it) }
            agendaProvider.filters?.let { put("filters", it) }
        }
        // Rendering covers the whole map, including the page key, before the repository prepares
        // it.
        val preparedParams = repository.buildRequestParams(getRenderedParams(params))

        // Only the network call moves to the repository dispatcher.
        return when (val result = withContext(repository.dispatcher) {
            repository.requestWithBody(
                url,
                preparedParams,
                headers
            )
        }) {
            is NetworkResult.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val data = result.data as Map<String, Any>
                // A missing response field throws NullPointerException.
                ObjectMapperFactory.getMapper()
                    .convertValue(
                        data["response"]!!,
                        object : TypeReference<List<BaseAgendaRowInfo>>() {}
                    )
            }
            is NetworkResult.Error -> {
                throw result.exception
            }
            else -> {
                // Any other result kind is treated as a parse failure.
                throw IllegalStateException("Impossible to parse query")
            }
        }
    }

    private fun getRenderedString(jsPath: String?): String =
        RenderEngine.render(jsPath, renderValues)

    /**
     * Keys and values are both rendered, values after toString(). If two keys render to the same
     * string, the last one wins.
     */
    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        val headers = HashMap<String, String>()
        dataSource.sourceHeaders.orEmpty().entries.forEach { (key, value) ->
            headers[RenderEngine.render(key, renderValues)] =
                RenderEngine.render(value.toString(), renderValues)
        }
        return headers
    }

    fun getRenderedParams(params: Map<String, Any>): Map<String, Any> =
        RenderEngine.renderMap(params, renderValues)
}
