/*
 * Converts the loader's data source, which is already in memory, into a list of items and emits it
 * to the given collector.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

class SourceListConverter(private val loader: SourceLoader, private val reference: TypeReference<List<BottomNavItem>>) {

    suspend fun convert(collector: FlowCollector<List<BottomNavItem>>) {
        // convertValue maps an object that is already loaded, not a JSON string. It uses the
        // ObjectMapperFactory mapper, and Jackson throws IllegalArgumentException when the shape
        // does not match.
        val bottomBarItems: List<BottomNavItem> = ObjectMapperFactory.getMapper()
            .convertValue(loader.dataSource.source, reference)
        // Emits exactly once for each convert call.
        collector.emit(bottomBarItems)
    }
}
