/*
 * Converts the loader's data source into the type typeRef describes, using a mapper from
 * ObjectMapperFactory, and emits the result once to the collector.
 */
package o

import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ReadSourceJson(private val loader: SourceLoader, private val typeRef: TypeReference<*>) {
    /**
     * Read JSON map/list source data.
     *
     * @param collector [FlowCollector] for mapped response.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        val source = loader.dataSource.source
        // convertValue reshapes an existing object rather than parsing text; a source that does
        // not fit typeRef throws.
        val json = ObjectMapperFactory.getMapper().convertValue(source, typeRef) as Any?
        collector.emit(json)
    }
}
