/*
 * Wraps the loader's in-memory source in a one-value flow, converting the object tree to the
 * requested type instead of parsing JSON text.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> SourceLoader.staticSourceFlow(typeRef: TypeReference<T>): Flow<T> = flow {
    // Conversion reruns on each collection, and a conversion failure ends the flow with that
    // exception.
    emit(ObjectMapperFactory.getMapper().convertValue(dataSource.source, typeRef))
}
