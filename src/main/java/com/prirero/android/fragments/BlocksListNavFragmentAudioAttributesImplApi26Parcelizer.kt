/*
 * Wraps an upstream string flow so that collectors receive deserialized block lists. The strings
 * are parsed one by one through the shared mapper with the supplied type reference.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

import kotlinx.coroutines.flow.Flow

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.PrireRoRepository

// Parses each JSON string from the upstream flow into a list of blocks.
class BlocksListNavFragmentAudioAttributesImplApi26Parcelizer
constructor(private val values: Flow<String>, private val type: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Parsing happens inside the upstream collect, so emissions keep its order and context. A
        // parse exception stops the flow.
        values.collect { value ->
            collector.emit(PrireRoRepository.objectMapper.readValue(value, type))
        }
    }
}
