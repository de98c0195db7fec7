/*
 * Converts the loader's data source value to typeRef with the factory mapper and emits it once,
 * without reading any JSON text.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderLoad2(private val loader: SourceLoader, private val typeRef: TypeReference<Any?>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeRef))
    }
}
