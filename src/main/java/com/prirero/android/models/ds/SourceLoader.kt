/*
 * Turns a DataSource description into a Flow of values parsed by Jackson into the caller's type.
 * Enum sources convert their params directly. URL and JavaScript sources first need an active
 * event from the repository, then build a URL and send a request through the repository with
 * rendered headers; JavaScript sources also send a POST body built from the params. With caching
 * on, values come from a DAO response read and the network request runs on start. Without caching,
 * one response is parsed and any failure emits null.
 */
package com.prirero.android.models.ds



import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import kotlin.math.sign
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import o.TemplateRenderer
import o.PrireRoRepository
import o.nextLongValue
import o.AppComponents

/**
 * scope and repository default to AppComponents; dispatcher is used only for Enum conversion and
 * never for network parsing.
 */
class SourceLoader(
    val dataSource: DataSource,
    val docId: String? = null,
    val renderValues: RenderValues = RenderValues(),
    val scope: CoroutineScope = AppComponents.scope,
    val repository: PrireRoRepository = AppComponents.repository,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * The function is inline and reified so jacksonTypeRef<T> keeps the full generic type, for
     * example List<Map<String, Any>>, when Jackson converts or parses.
     */
    inline fun <reified T> load(cache: Boolean = true): Flow<T?> {

        // Enum sources are handled before the event check, so they still emit when no event is
        // active.
        if (DataSource.Type.Enum == dataSource.sourceType) {
            return jacksonTypeRef<T>().let {
                flow<T?> {
                    emit(jacksonObjectMapper().convertValue(dataSource.params, it))
                }.flowOn(dispatcher)
            }
        }

        // With no active event the flow completes without emitting and no request is made.
        if (!repository.hasActiveEvent) {
            return emptyFlow()
        }

        val eid = repository.activeEvent
        // The getter builds a new map on each access, so this reads it once and every request
        // below uses the same snapshot.
        val renderedHeaders = renderedHeaders
        val url: String
        val serviceRequestType: String
        val body: Map<String, Any>?
        when (dataSource.sourceType) {
            DataSource.Type.URL -> {
                // For example, "get" becomes "GET". A null method becomes "" and ends in the
                // unknown-method error below.
                serviceRequestType = dataSource.method?.uppercase() ?: ""
                val nodeUrl = eid.nodeUrl
                val eventId = eid.eid
                // Resolves the node API helper class and builds the base URL from the node URL and event id
                val baseUrl = try {
                    (nextLongValue.write(
                        32 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eventId) as String?
                } catch (e: Throwable) {
                    // Method.invoke wraps thrown errors in InvocationTargetException, so this
                    // rethrows the cause and callers see the underlying exception.
                    throw e.cause ?: e
                }
                url = baseUrl + getRenderedString(dataSource.sourceUrl)
                body = null
            }
            DataSource.Type.JavaScript -> {
                // JavaScript sources always use POST, so their cache rows are keyed by the hashed
                // body and not by 0.
                serviceRequestType = "POST"
                val nodeUrl = eid.nodeUrl
                val eventId = eid.eid
                val jsPath = getRenderedString(dataSource.jsPath)
                // Resolves the node API helper class and builds the app script URL for the rendered JS path
                url = try {
                    (nextLongValue.write(
                        31 - TextUtils.indexOf("", '0', 0, 0),
                        android.os.Process.getElapsedCpuTime().sign - 1,
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eventId, jsPath) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Only JavaScript sources send a body; URL sources leave it null.
                body = renderedParams
            }
            else -> {
                // This and the method error below are thrown when load is called, not when the
                // flow is collected.
                throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
            }
        }
        return when (serviceRequestType) {
            "GET" -> {
                if (cache) {
                    val dataFlow = jacksonTypeRef<T>()
                    val read =
                        repository.database.prireRoDao()
                            .getResponse(url, 0, if (repository.hasActiveEvent) repository.activeEvent
                                .appEIDPID else "")
                    val cached: Flow<String> = LoadTokenFlow(read)
                    cached.map { json -> jacksonObjectMapper().readValue(json, dataFlow) }
                        .flowOn(repository.dispatcher)
                        .onStart {
                            // The request is made in onStart, before the cached source is
                            // collected.
                            repository.request("GET", url, null, renderedHeaders, cache)
                        }
                } else {
                    val dataFlow = jacksonTypeRef<T>()
                    flow<T?> {
                        // Request or parse failures are caught and turned into a single null
                        // emission.
                        emit(jacksonObjectMapper().readValue(repository.request("GET", url, null, renderedHeaders, cache), dataFlow))
                    }
                        .catch { emit(null) }
                        .flowOn(repository.dispatcher)
                }

            }
            "POST" -> {
                val responseBody = repository.buildRequestParams(body ?: emptyMap<String, Any>())
                if (cache) {
                    // Hashing the built params lets different bodies sent to the same URL have
                    // separate cache rows.
                    val requestId = responseBody.hashCode()
                    val read = repository.database.prireRoDao()
                        .getResponse(url, requestId, if (repository.hasActiveEvent) repository.activeEvent
                            .appEIDPID else "")
                    val dataFlow = jacksonTypeRef<T>()
                    val cached: Flow<String> = LoadTokenFlow(read)
                    cached.map { json -> jacksonObjectMapper().readValue(json, dataFlow) }
                        .flowOn(repository.dispatcher)
                        .onStart {
                            repository.request("POST", url, responseBody, renderedHeaders, cache)
                        }
                } else {
                    val dataFlow = jacksonTypeRef<T>()
                    // Unlike the GET branch, this has no flowOn, so the request runs in the
                    // collector's context.
                    flow<T?> {
                        emit(jacksonObjectMapper().readValue(repository.request("POST", url, responseBody, renderedHeaders, cache), dataFlow))
                    }
                        .catch { emit(null) }
                }
            }
            else -> {
                // For example, "PUT" or a null method ends up here.
                throw IllegalStateException("Unknown method type for: $docId")
            }
        }
    }

    fun getRenderedString(value: String?): String =
        TemplateRenderer.render(value, renderValues)

    val renderedHeaders: Map<String, String>
        get() = HashMap<String, String>().apply {
            // A null header map gives empty headers. Keys are rendered too, so two keys that
            // render to the same text keep only the later value.
            for ((key, value) in dataSource.sourceHeaders
                ?: mapOf<String, String>()) {
                put(
                    TemplateRenderer.render(key, renderValues),
                    TemplateRenderer.render(value.toString(), renderValues)
                )
            }
        }

    /**
     * Null params render as an empty map.
     */
    val renderedParams: Map<String, Any>
        get() = TemplateRenderer.renderMap(dataSource.params ?: mapOf(), renderValues)

    fun reload(cache: Boolean = true) {
        scope.launch {
            // Collecting drives the request and any cache update; emitted values and flow errors
            // are discarded.
            load<Any>(cache).catch { }.collect()
        }
    }

    companion object {
        /**
         * These annotations let Java call SourceLoader.forDataSource(ds) or forDataSource(ds,
         * docId) with all other arguments at their defaults.
         */
        @JvmStatic
        @JvmOverloads
        fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader {
            return SourceLoader(dataSource, docId)
        }
    }
}
