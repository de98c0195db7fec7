/*
 * Converts the loader's data source into a collection of BlockContent with the shared Jackson
 * mapper and emits it once, so a conversion failure is thrown before anything is emitted.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockLoad2 (
    private val loader: SourceLoader,
    private val typeRef: TypeReference<Collection<BlockContent>>
) {

    suspend fun invoke(collector: FlowCollector<Collection<BlockContent>>) {
        val got = ObjectMapperFactory
            .getMapper()
            .convertValue(loader.dataSource.source, typeRef)

        collector.emit(got)
    }

}
