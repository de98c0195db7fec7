package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

// When the request fails, emits the first cached response stored for the same endpoint and body instead.
inline fun <reified T> Flow<T>.fallbackToCachedResponse(
    source: RemoteSource,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>
): Flow<T> = catch {
    // Map hashCode sums its entry hashes, so equal bodies give the same key whatever their
    // insertion order.
    val bodyHash = bodyWithRequiredParams.hashCode()
    val appEidPid = if (source.isEventScoped) source.session.appEIDPID else ""
    // The reified T lets this reference keep the full generic type.
    val typeRef = object : TypeReference<T>() {}
    val cached = source.database.cachedResponseDao()
        .observe(endpoint, bodyHash, appEidPid)
        .distinctUntilChanged()
        .mapNotNull { it?.body }
        .readPostedValues(typeRef)
        .flowOn(source.ioContext)
        .first()
    emit(cached)
}
