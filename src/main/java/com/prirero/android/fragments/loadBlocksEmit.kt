/*
 * Converts a loader's raw source into a list of blocks and emits that list once to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<BlockInfo<*, *>>>.loadBlocksEmit(loader: SourceLoader, listType: TypeReference<List<BlockInfo<*, *>>>) {
    // Jackson needs the type token to build the generic list; a failed conversion is not caught
    // here and ends the flow.
    val blocks = ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, listType)

    emit(blocks)
}
