package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * Create Flow tree parts to load json array from cache, parse it and emit the first result as List
 */
internal suspend fun FlowCollector<Any>.loadEvents(
    apiService: PrireRoRepository,
    cacheKey: String,
    params: Map<String, Any>
) {
    val keyHash = params.hashCode()
    val activeEvent = if (apiService.hasActiveEvent) apiService.activeEvent.appEIDPID else ""
    val cachedEvents = apiService.database.prireRoDao()
        .getResponse(cacheKey, keyHash, activeEvent)
        .distinctUntilChanged()

    val cachedEventsFlow = ParsedMapListTypeReference()
    // flowOn moves the query, token extraction and JSON parsing onto ioContext.
    val loadEventsFlow = ParsedListFlow(TreeTokensFlow(cachedEvents), cachedEventsFlow)
        .flowOn(apiService.dispatcher)

    // first() cancels the cache stream after one parsed list; an empty stream throws
    // NoSuchElementException.
    emit(loadEventsFlow.first())
}
