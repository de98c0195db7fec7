/*
 * Converts a loader's in-memory data source into filter categories and emits them to the supplied
 * collector, once per call.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

internal suspend inline fun LoadFiltersSource(loader: SourceLoader, type: TypeReference<List<FilterCategory>>, onEmit: FlowCollector<in List<FilterCategory>>) {
    // convertValue maps an object tree, not JSON text.
    ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, type).let {
        onEmit.emit(it)
    }
}
