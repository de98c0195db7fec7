/*
 * Converts the loader's raw source into a list of blocks and emits it once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<BlockInfo<*, *>>>.loadMoreEmit(it: SourceLoader, listType: TypeReference<List<BlockInfo<*, *>>>) {
    // The type token lets Jackson build the generic list; conversion errors are not caught and end
    // the flow.
    val blocks = ObjectMapperFactory.getMapper().convertValue(it.dataSource.source, listType)

    emit(blocks)
}
