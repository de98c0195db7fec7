package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import o.PrireRoRepository

// Looks up the stored response for this endpoint and request body and emits it.
internal suspend inline fun PrireRoRepository.loadFiltersInlined14(
    onResult: FlowCollector<in List<FilterCategory>>, path: String, bodyWithRequiredParams: Map<*, *>
) {
    // Map hashCode depends only on entries, so bodies with equal contents share a stored response
    // regardless of key order.
    val bodyHash = bodyWithRequiredParams.hashCode()
    // The active event may not be set yet.
    val appEidPid = try {
        activeEvent.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }

    // The anonymous subclass keeps the List<FilterCategory> element type at runtime for parsing.
    val typeReference = object : TypeReference<List<FilterCategory>>() {}
    val stored = this.database.prireRoDao()
            .getResponse(path, bodyHash, appEidPid).distinctUntilChanged()
    // Stored items become text, then parsed categories.
    LoadFiltersFromDsInlined4(LoadFiltersFromDsInlined8(stored), typeReference)
            .flowOn(dispatcher).first().let { result ->
        onResult.emit(result)
    }
}
