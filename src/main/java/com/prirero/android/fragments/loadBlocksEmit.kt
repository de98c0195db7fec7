package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Jackson's convertValue throws IllegalArgumentException if the source does not fit listType, so
 * nothing is emitted then.
 */
suspend fun FlowCollector<List<Block>>.loadBlocksEmit(loader: SourceLoader, listType: TypeReference<List<Block>>) {
    val blocks = ObjectMapperFactory.read().convertValue(loader.dataSource.source, listType)

    emit(blocks)
}
