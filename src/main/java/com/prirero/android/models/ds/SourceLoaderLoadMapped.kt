/*
 * Replaces a failed flow's error with a value read back from the response cache in the app
 * database.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import o.PrireRoRepository

// When the request fails, emits the first cached response stored for the same endpoint and body instead.
inline fun <reified T> Flow<T>.fallbackToCachedResponse(
    source: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>
): Flow<T> = catch {
    // A map's hash sums its entry hashes, so equal bodies built in any order look up the same
    // cached row.
    val bodyHash = bodyWithRequiredParams.hashCode()
    // The cache key also includes the active event's identifier when there is one.
    val appEidPid = if (source.hasActiveEvent) source.activeEvent.appEIDPID else ""
    // Reified T lets this anonymous subclass carry the full generic type to Jackson.
    val typeRef = object : TypeReference<T>() {}
    // Rows without stored JSON are skipped; if the query completes before any usable row arrives,
    // first() throws NoSuchElementException.
    val cached = source.database.prireRoDao()
        .getResponse(endpoint, bodyHash, appEidPid)
        .distinctUntilChanged()
        .mapNotNull { it?.rawJson }
        .readPostedValues(typeRef)
        .flowOn(source.dispatcher)
        .first()
    emit(cached)
}
